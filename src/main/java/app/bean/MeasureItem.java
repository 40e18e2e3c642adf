/*
 * Serializable measurement entry for a sectioned list, holding a display string, name, unit,
 * numeric value and position; it is never a header.
 */
package app.bean;

import java.io.Serializable;

public class MeasureItem extends com.chad.library.adapter.base.entity.JSectionEntity implements Serializable {
    public String val;
    public String name;
    public String unit;
    public double realVal;
    public int position;

    @Override
    public boolean isHeader() {
        return false;
    }
}
