/*
 * Entry for a sectioned list adapter: isHeader reports the header flag, which the one-argument
 * constructor leaves false, and data holds the row payload; visible starts true.
 */
package app.device.bind.model;

import com.chad.library.adapter.base.entity.JSectionEntity;
public class SectionItem extends JSectionEntity {

    public Object data;
    public boolean header;
    public boolean selected;
    public boolean visible = true;

    public SectionItem(boolean header, Object data) {
        this.header = header;
        this.data = data;
    }

    public SectionItem(Object data) {
        this.data = data;
    }

    @Override
    public boolean isHeader() {
        return header;
    }
}
