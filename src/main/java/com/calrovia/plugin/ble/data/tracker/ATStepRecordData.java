package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Step record frame: start time (4 bytes), seconds between samples (2 bytes), count (1 byte), then steps per interval (2 bytes each).
 */
public class ATStepRecordData extends ATDeviceData {
    private long utc;
    private int offset;
    private int[] steps;

    public ATStepRecordData(byte[] srcData) {
        super(srcData);
    }

    public long getUtc() {
        return utc;
    }

    public int getOffset() {
        return offset;
    }

    public int[] getSteps() {
        return steps;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.utc = buffer.getInt() & 0xFFFFFFFFL;
            this.offset = buffer.getShort() & 0xFFFF;
            this.steps = new int[buffer.get() & 0xFF];
            for (int i = 0; i < steps.length; i++) {
                steps[i] = buffer.getShort() & 0xFFFF;
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATStepRecordData{" + "utc=" + utc + ", offset=" + offset + ", steps=" + Arrays.toString(steps) + '}';
    }
}
