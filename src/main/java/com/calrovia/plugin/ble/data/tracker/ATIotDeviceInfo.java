package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Accessory information frame: accessory type (1 byte) and its name as length-prefixed text.
 */
public class ATIotDeviceInfo extends ATDeviceData {
    private int type;
    private String name;

    public ATIotDeviceInfo(byte[] srcData) {
        super(srcData);
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.type = buffer.get() & 0xFF;
            this.name = readString(buffer);
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATIotDeviceInfo{" + "type=" + type + ", name=" + name + '}';
    }
}
