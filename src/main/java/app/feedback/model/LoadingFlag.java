/*
 * Holds one loading flag; the no-argument constructor leaves it false.
 */
package app.feedback.model;

public class LoadingFlag {
    public boolean loading = false;

    public LoadingFlag() {
    }

    public LoadingFlag(boolean loading) {
        this.loading = loading;
    }
}
