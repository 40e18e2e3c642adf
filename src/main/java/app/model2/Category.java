/*
 * Holds a titled group of Items; a new one starts with an empty list and position -1.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

public class Category {

    public String title;
    public List<Item> items;
    public int position;

    public Category() {
        this.position = -1;
        this.items = new ArrayList<>();
    }
}
