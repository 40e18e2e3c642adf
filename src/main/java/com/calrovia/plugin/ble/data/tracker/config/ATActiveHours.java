/*
 * Holds a single config value, targetHour, under type 45. The value is read from a four-byte
 * big-endian int and encoded as type, a length byte of 4, then that int.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 活跃小时设置
 */
public class ATActiveHours extends ATConfigItem {
    private int targetHour;

    /**
     * For null or empty data, neither field is set here. With fewer than four bytes, type is 45
     * but getInt throws and only prints, so targetHour stays 0.
     */
    public ATActiveHours(byte[] data) {
        if (data != null && data.length > 0) {
            this.type = 45;
            try {
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                this.targetHour = buffer.getInt();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public ATActiveHours(int targetHour) {
        this.targetHour = targetHour;
        this.type = 45;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // The encoding has six bytes. With targetHour 8 it is {45, 4, 0, 0, 0, 8}.
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte)this.type);
        buffer.put((byte)(4));
        buffer.putInt(this.targetHour);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public int getCmd() {
        return 0;
    }

    public int getTargetHour() {
        return targetHour;
    }

    public void setTargetHour(int targetHour) {
        this.targetHour = targetHour;
    }
}
