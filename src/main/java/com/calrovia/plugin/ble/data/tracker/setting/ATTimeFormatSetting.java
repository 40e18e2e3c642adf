/*
 * Encodes the clock format command as two bytes: command byte 0x79, then the format value.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Clock format: 0 for 24-hour, 1 for 12-hour.
 */
public class ATTimeFormatSetting extends LSDeviceSyncSetting {
    private int format;

    public ATTimeFormatSetting(int format) {
        this.cmd = 0x79;
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // Only the low 8 bits of the format are sent.
        buffer.put((byte) format);
        // Trimmed from the 512-byte buffer to the two bytes written.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATTimeFormatSetting{" + "format=" + format + '}';
    }
}
