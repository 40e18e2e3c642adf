/*
 * Holds the screen brightness level as config item 0x11 with a one-byte payload. It is built from
 * an int for sending or decoded from the bytes the device reports, and framed by
 * ATConfigItem.wrap.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Screen brightness level.
 */
public class ATBrightness extends ATConfigItem {
    private int value;

    public ATBrightness(int value) {
        this.type = 0x11;
        this.value = value;
    }

    public ATBrightness(byte[] bytes) {
        this.type = 0x11;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Read as unsigned, so a byte of 0xC8 gives 200 rather than -56.
            this.value = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // Only the low 8 bits are sent, so values 0 to 255 survive a round trip while 300 would go
        // out as 44.
        payload.put((byte) value);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATBrightness{" + "value=" + value + '}';
    }
}
