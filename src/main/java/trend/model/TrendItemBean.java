/*
 * Section list row: the header flag answers isHeader(), and data holds the bound object.
 */
package trend.model;

public class TrendItemBean extends com.chad.library.adapter.base.entity.JSectionEntity {

    public boolean header=false;
    @Override
    public boolean isHeader() {
        return header;
    }
    public Object data;
}
