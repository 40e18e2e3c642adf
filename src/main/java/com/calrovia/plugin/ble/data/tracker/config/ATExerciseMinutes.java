/*
 * Holds the exercise minutes target under type 44. The target is read from or written as a
 * four-byte big-endian int, and encodeCmdBytes prefixes it with the type and a length byte of 4.
 */
package com.calrovia.plugin.ble.data.tracker.config;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 锻炼设置
 */
public class ATExerciseMinutes extends ATConfigItem {
    /**
     * The default of 30 remains when the byte-array constructor gets null, empty or
     * shorter-than-four-byte data. For short data, getInt throws before assigning.
     */
    private int targetMin = 30;

    public ATExerciseMinutes(byte[] data) {
        if (data != null && data.length > 0) {
            this.type = 44;
            try {
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                this.targetMin = buffer.getInt();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public ATExerciseMinutes(int targetMin) {
        this.targetMin = targetMin;
        this.type = 44;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // The encoding has six bytes. The default 30 encodes as {44, 4, 0, 0, 0, 30}.
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte)this.type);
        buffer.put((byte)(4));
        buffer.putInt(this.targetMin);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public int getCmd() {
        return 0;
    }

    public int getTargetMin() {
        return targetMin;
    }

    public void setTargetMin(int targetMin) {
        this.targetMin = targetMin;
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("ATExerciseMinutes{targetMin=")).append(targetMin).append('}').toString();
    }
}
