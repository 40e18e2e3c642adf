/*
 * Holds the week-start setting as one unsigned byte. The byte is either chosen by the app or read
 * from the payload of a configuration reply, and it is written back through the framing inherited
 * from ATConfigItem.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * First day of the week: 0 Sunday, 1 Monday, 2 Saturday.
 */
public class ATWeekStart extends ATConfigItem {
    private int day;

    public ATWeekStart(int day) {
        this.type = 0x1B;
        this.day = day;
    }

    public ATWeekStart(byte[] bytes) {
        this.type = 0x1B;
        // A null or empty payload leaves day at its default of 0.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Masking keeps byte values 128 to 255 positive. Only the first byte is read, and any
            // further payload bytes are ignored.
            this.day = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        // Only the one byte actually written is copied out below, so the 240-byte capacity never
        // reaches the output.
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        payload.put((byte) day);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        // ATConfigItemSetting adds this into the item count byte it sends ahead of the items.
        return 1;
    }

    @Override
    public String toString() {
        return "ATWeekStart{" + "day=" + day + '}';
    }
}
