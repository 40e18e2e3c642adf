/*
 * Holds the vibration intensity level as config item 0x12 with a one-byte payload. It is taken
 * from an int for sending or decoded from the device's bytes, and framed by ATConfigItem.wrap.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Vibration intensity level.
 */
public class ATVibrationIntensity extends ATConfigItem {
    private int level;

    public ATVibrationIntensity(int level) {
        this.type = 0x12;
        this.level = level;
    }

    public ATVibrationIntensity(byte[] bytes) {
        this.type = 0x12;
        // A null or empty payload leaves the level at 0, while the item still carries type 0x12.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // The byte is read unsigned, so levels 0 to 255 decode as positive ints.
            this.level = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // The cast keeps the low 8 bits, so a level of 3 goes out as 0x12, 0x01, 0x03.
        payload.put((byte) level);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATVibrationIntensity{" + "level=" + level + '}';
    }
}
