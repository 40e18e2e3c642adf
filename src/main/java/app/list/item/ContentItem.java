package app.list.item;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list that carries one value.
 */
public class ContentItem implements SectionEntity {
    public Object content;

    public ContentItem(Object content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return -100;
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
