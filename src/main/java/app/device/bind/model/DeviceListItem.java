package app.device.bind.model;

/**
 * List row whose adapter view type is taken straight from itemType; data is cast by the adapter
 * according to that type.
 */
public class DeviceListItem implements i.g.a.a.a.h.b {
    public int itemType;
    public Object data;

    public DeviceListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
