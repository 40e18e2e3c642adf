/*
 * Pairs two lists of SelectableItem, all items and selected items.
 */
package app.trend.model2;

import java.util.List;

public class  ItemLists {

    public List<SelectableItem> items;
    public List<SelectableItem> selectedItems;

}
