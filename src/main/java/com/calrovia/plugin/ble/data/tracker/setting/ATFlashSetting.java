/*
 * Holds the device's total and used flash sizes, decoded from a reply of two big-endian four-byte
 * integers. It can encode them again as command 0x08 followed by the same two integers.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Flash storage state the device reports: total and used kilobytes.
 */
public class ATFlashSetting extends LSDeviceSyncSetting {
    private int totalSize;
    private int usedSize;

    public ATFlashSetting(byte[] bytes) {
        this.cmd = 0x08;
        // Null or empty input leaves both sizes at 0 instead of throwing.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            this.totalSize = buffer.getInt();
            this.usedSize = buffer.getInt();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(int usedSize) {
        this.usedSize = usedSize;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.putInt(totalSize);
        buffer.putInt(usedSize);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATFlashSetting{" + "totalSize=" + totalSize + ", usedSize=" + usedSize + '}';
    }
}
