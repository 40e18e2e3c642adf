/*
 * Entry for a multi-type list adapter: getItemType returns itemType to choose the view type, and
 * the entry carries text content, an optional payload and a selected flag.
 */
package app.bean;

public class TypedItem implements com.chad.library.adapter.base.entity.MultiItemEntity {

    public int itemType;
    public String content;
    public Object payload;
    public boolean selected;

    public TypedItem(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
