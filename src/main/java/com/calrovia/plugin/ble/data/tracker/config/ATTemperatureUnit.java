/*
 * Holds the temperature unit as config item 0x1A, one payload byte with 0 for Celsius and 1 for
 * Fahrenheit. It converts that byte to and from an int field in both directions.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Temperature unit: 0 Celsius, 1 Fahrenheit.
 */
public class ATTemperatureUnit extends ATConfigItem {
    private int unit;

    public ATTemperatureUnit(int unit) {
        this.type = 0x1A;
        this.unit = unit;
    }

    public ATTemperatureUnit(byte[] bytes) {
        this.type = 0x1A;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Read unsigned and stored without a check, so any byte from 0 to 255 comes through
            // unchanged.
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
        // Only the low 8 bits go out; Fahrenheit encodes as 0x1A, 0x01, 0x01 once wrap adds the
        // type and the length.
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
        return "ATTemperatureUnit{" + "unit=" + unit + '}';
    }
}
