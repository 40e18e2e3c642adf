/*
 * Carries the on/off switch for the device's own blood oxygen measurement as config item 0x17 with
 * a one-byte payload. The boolean constructor builds it for sending, and the byte-array
 * constructor decodes what the device reports.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Whether the device measures blood oxygen on its own.
 */
public class ATBloodOxygenMonitor extends ATConfigItem {
    private boolean enable;

    public ATBloodOxygenMonitor(boolean enable) {
        this.type = 0x17;
        this.enable = enable;
    }

    public ATBloodOxygenMonitor(byte[] bytes) {
        this.type = 0x17;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Only a byte of exactly 1 counts as on; 0, 2 or any other value reads as off.
            this.enable = buffer.get() == 1;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // Encodes to three bytes in all, so on becomes 0x17, 0x01, 0x01 once wrap adds the type
        // and the length.
        payload.put((byte) (enable ? 1 : 0));
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATBloodOxygenMonitor{" + "enable=" + enable + '}';
    }
}
