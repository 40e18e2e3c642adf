/*
 * Paging fields: pageIndex starts at -1, and every flag starts false.
 */
package app.feedback.model;

public class PagingState {
    public boolean hasMore = false;
    public int pageIndex = -1;
    public boolean loading = false;
    public boolean refreshing = false;
}
