package app.dial.market.model;

/**
 * Section item whose header flag decides how it renders.
 */
public class DialMarketEntity extends i.g.a.a.a.h.a {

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
