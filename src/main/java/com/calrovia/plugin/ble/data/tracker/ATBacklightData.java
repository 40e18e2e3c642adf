package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Backlight frame: brightness level (1 byte) and screen-on seconds (1 byte).
 */
public class ATBacklightData extends ATDeviceData {
    private int level;
    private int duration;

    public ATBacklightData(byte[] srcData) {
        super(srcData);
    }

    public int getLevel() {
        return level;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.level = buffer.get() & 0xFF;
            this.duration = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATBacklightData{" + "level=" + level + ", duration=" + duration + '}';
    }
}
