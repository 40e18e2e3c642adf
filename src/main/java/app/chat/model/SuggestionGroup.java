/*
 * Pairs a title with a list of items, keeping both references as given.
 */
package app.chat.model;

import java.util.ArrayList;

public class SuggestionGroup {
    public String title;
    public ArrayList items;

    public SuggestionGroup(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }
}
