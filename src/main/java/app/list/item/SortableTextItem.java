package app.list.item;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of title, subtitle and detail text with a sort value; a sort value of 100 or more marks the
 * row with a warning.
 */
public class SortableTextItem implements SectionEntity {
    public String title;
    public String subtitle;
    public String detail;
    public int sortValue;

    public SortableTextItem() {
    }

    public SortableTextItem(String title, String subtitle, String detail) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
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
