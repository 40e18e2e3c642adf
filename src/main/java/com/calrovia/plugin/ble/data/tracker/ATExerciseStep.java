package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Exercise step frame: exercise type (1 byte), start time (4 bytes), seconds between samples (2 bytes), sample count (1 byte), then steps per interval (2 bytes each).
 */
public class ATExerciseStep extends ATDeviceData {
    private ATExerciseType category;
    private long utc;
    private int offset;
    private int[] steps;

    public ATExerciseStep(byte[] srcData) {
        super(srcData);
    }

    public ATExerciseType getCategory() {
        return category;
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
            this.category = ATExerciseType.getExerciseType(buffer.get() & 0xFF);
            this.utc = buffer.getInt() & 0xFFFFFFFFL;
            this.offset = buffer.getShort() & 0xFFFF;
            int count = buffer.get() & 0xFF;
            this.steps = new int[count];
            for (int i = 0; i < count; i++) {
                steps[i] = buffer.getShort() & 0xFFFF;
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATExerciseStep{" + "category=" + category + ", utc=" + utc + ", offset=" + offset + ", steps=" + Arrays.toString(steps) + '}';
    }
}
