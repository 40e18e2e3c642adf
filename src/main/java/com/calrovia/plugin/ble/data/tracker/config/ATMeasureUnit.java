/*
 * Holds the distance unit as config item 0x19, whose one-byte payload is 0 for metric and 1 for
 * imperial. One constructor takes the unit to send, and the other decodes the device's payload.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Distance unit: 0 metric, 1 imperial.
 */
public class ATMeasureUnit extends ATConfigItem {
    private int unit;

    public ATMeasureUnit(int unit) {
        this.type = 0x19;
        this.unit = unit;
    }

    public ATMeasureUnit(byte[] bytes) {
        this.type = 0x19;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // The byte is read unsigned and kept as is, so a value other than 0 or 1 is not
            // rejected here.
            this.unit = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // Encodes to three bytes in all, so imperial becomes 0x19, 0x01, 0x01.
        payload.put((byte) unit);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATMeasureUnit{" + "unit=" + unit + '}';
    }
}
