/*
 * Builds the two-byte configuration query: 0x66 followed by the value of the chosen
 * ATConfigQueryCmd. For example, UserInfo gives 66 01.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Asks the device for one configuration item; the reply arrives as an ATConfigItemData.
 */
public class ATConfigQuerySetting extends LSDeviceSyncSetting {
    private ATConfigQueryCmd item;

    public ATConfigQuerySetting(ATConfigQueryCmd item) {
        this.cmd = 0x66;
        this.item = item;
    }

    public ATConfigQueryCmd getItem() {
        return item;
    }

    public void setItem(ATConfigQueryCmd item) {
        this.item = item;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        // The buffer is 512 bytes of scratch space, and only the two bytes written are copied out.
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // item must be set before encoding, because a null item throws NullPointerException here.
        buffer.put((byte) item.getValue());
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATConfigQuerySetting{" + "item=" + item + '}';
    }
}
