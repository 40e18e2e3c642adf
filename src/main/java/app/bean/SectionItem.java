/*
 * Serializable section list entry whose header role is set per instance by the isHeader field,
 * with selection and last-item flags and an extra object.
 */
package app.bean;

import java.io.Serializable;

public class SectionItem extends com.chad.library.adapter.base.entity.JSectionEntity implements Serializable {
    public boolean isHeader;
    public boolean isSelected;
    public boolean isLast;
    public Object extra;

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
