package app.list.item;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of a sectioned list: a value (title), its tip (subtitle) and its unit (detail).
 */
public class TextItem implements SectionEntity {
    public String title;
    public String subtitle;
    public String detail;

    public TextItem(String title, String subtitle, String detail) {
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
