/*
 * Encodes heart rate zones as command 0x71, a master switch byte and a zone count byte, then two
 * bytes per zone: its switch and its upper bound. The list is stored by reference, so changes made
 * to it after construction show up in the encoding.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATHeartRateItem;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Heart rate zones: a master switch, then per zone its switch and upper bound.
 */
public class ATHeartRateSetting extends LSDeviceSyncSetting {
    private boolean enable;
    private List<ATHeartRateItem> items;

    public ATHeartRateSetting(boolean enable, List<ATHeartRateItem> items) {
        this.cmd = 0x71;
        this.enable = enable;
        // A null list becomes an empty one, so encoding with no zones gives 71, the switch byte
        // and a count of 0.
        this.items = items == null ? new ArrayList<ATHeartRateItem>() : items;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public List<ATHeartRateItem> getItems() {
        return items;
    }

    /**
     * The setter stores the list as given, so the list must be non-null before encodeCmdBytes
     * calls items.size().
     */
    public void setItems(List<ATHeartRateItem> items) {
        this.items = items;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.put((byte) (enable ? 1 : 0));
        // The count and each bound are single bytes and keep only their low eight bits; three
        // zones give count 3 and nine bytes in all, including the command byte.
        buffer.put((byte) items.size());
        for (ATHeartRateItem item : items) {
            buffer.put((byte) (item.isEnable() ? 1 : 0));
            buffer.put((byte) item.getMaxValue());
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATHeartRateSetting{" + "enable=" + enable + ", items=" + items + '}';
    }
}
