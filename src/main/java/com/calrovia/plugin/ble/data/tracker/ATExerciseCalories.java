package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Exercise calories frame: exercise type (1 byte), start time (4 bytes), seconds between samples (2 bytes), sample count (1 byte), then calories per interval in tenths (2 bytes each).
 */
public class ATExerciseCalories extends ATDeviceData {
    private ATExerciseType category;
    private long utc;
    private int offset;
    private float[] calories;

    public ATExerciseCalories(byte[] srcData) {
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

    public float[] getCalories() {
        return calories;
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
            this.calories = new float[count];
            for (int i = 0; i < count; i++) {
                calories[i] = (buffer.getShort() & 0xFFFF) / 10f;
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATExerciseCalories{" + "category=" + category + ", utc=" + utc + ", offset=" + offset + ", calories=" + Arrays.toString(calories) + '}';
    }
}
