package app.dial.market.model;

import com.chad.library.adapter.base.entity.JSectionEntity;
/**
 * Section item whose header flag decides how it renders.
 */
public class DialMarketEntity extends JSectionEntity {

    /**
     * Header items hold a DialMarketListResult, dial items a DialCloudBean.
     */
    public Object data;
    public boolean header;

    @Override
    public boolean isHeader() {
        return header;
    }
}
