package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Sleep motion frame: start time (4 bytes), seconds between samples (2 bytes), count (1 byte), then one motion level per sample.
 */
public class ATSleepData extends ATDeviceData {
    private long utc;
    private int offset;
    private int[] levels;

    public ATSleepData(byte[] srcData) {
        super(srcData);
    }

    public long getUtc() {
        return utc;
    }

    public int getOffset() {
        return offset;
    }

    public int[] getLevels() {
        return levels;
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
            this.levels = new int[buffer.get() & 0xFF];
            for (int i = 0; i < levels.length; i++) {
                levels[i] = buffer.get() & 0xFF;
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATSleepData{" + "utc=" + utc + ", offset=" + offset + ", levels=" + Arrays.toString(levels) + '}';
    }
}
