package app.bean;

import java.io.Serializable;

/**
 * Serializable list row that can act as either a header or a plain entry.
 */
public class SectionItem extends i.g.a.a.a.h.a implements Serializable {
    public boolean isHeader;
    public boolean isSelected;
    public boolean isLast;
    public Object extra;

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
