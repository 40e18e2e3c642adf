/*
 * Holds a single one-byte heart rate config value under type 47. The byte-array constructor reads
 * it as unsigned, and encodeCmdBytes writes type, a length byte of 1, then the value.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 自定义心率设置
 */
public class ATCustomHeartRate extends ATConfigItem {
    private int heartRate;

    public ATCustomHeartRate(byte[] data) {
        if (data != null && data.length > 0) {
            this.type = 47;
            try {
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                // Only the first byte is used. It is read as unsigned, so 0xC8 gives 200, not -56,
                // and any bytes after it are ignored.
                this.heartRate = ByteUtils.toUnsignedInt(buffer.get());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public ATCustomHeartRate(int heartRate) {
        this.heartRate = heartRate;
        this.type = 47;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte)this.type);
        buffer.put((byte)(1));
        // The cast keeps only the low eight bits, so a value of 300 goes out as 44. A value of 120
        // encodes as {47, 1, 120}.
        buffer.put((byte)this.heartRate);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public int getCmd() {
        return 0;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("ATHeartRateSaveSetting{targetHeartRate=")).append(heartRate).append('}').toString();
    }
}
