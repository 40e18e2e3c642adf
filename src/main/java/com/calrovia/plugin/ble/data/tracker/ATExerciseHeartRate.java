package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Exercise heart rate frame: exercise type (1 byte), start time (4 bytes), seconds between samples (2 bytes), sample count (1 byte), then one byte per sample.
 */
public class ATExerciseHeartRate extends ATDeviceData {
    private ATExerciseType category;
    private long utc;
    private int offset;
    private List<Integer> heartRates;

    public ATExerciseHeartRate(byte[] srcData) {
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

    public List<Integer> getHeartRates() {
        return heartRates;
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
            this.heartRates = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                heartRates.add(buffer.get() & 0xFF);
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATExerciseHeartRate{" + "category=" + category + ", utc=" + utc + ", offset=" + offset + ", heartRates=" + heartRates + '}';
    }
}
