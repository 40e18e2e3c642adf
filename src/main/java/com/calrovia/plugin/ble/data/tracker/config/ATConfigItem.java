package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

/**
 * One item of a device configuration, sent and read back as type byte, length byte and payload.
 * Items travel inside an ATConfigItemSetting, so their own command code is 0.
 */
public abstract class ATConfigItem extends LSDeviceSyncSetting {

    protected int type;

    public int getType() {
        return type;
    }

    /**
     * How many entries the item stands for in the setting's item count.
     */
    public abstract int countOfItem();

    @Override
    public int getCmd() {
        return 0;
    }

    protected byte[] wrap(byte[] value) {
        byte[] out = new byte[value.length + 2];
        out[0] = (byte) type;
        out[1] = (byte) value.length;
        System.arraycopy(value, 0, out, 2, value.length);
        return out;
    }
}
