/*
 * Multi-type list entry: getItemType returns the type given at construction, and data is an
 * untyped payload the reader must cast.
 */
package app.device.bind.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
public class DeviceListItem implements MultiItemEntity {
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
