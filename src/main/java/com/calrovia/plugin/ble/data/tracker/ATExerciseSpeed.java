package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Exercise pace frame (per kilometre, or per mile for command 0x12): exercise type (1 byte), start time (4 bytes), count (1 byte), then seconds per unit of distance (2 bytes each).
 */
public class ATExerciseSpeed extends ATDeviceData {
    private ATExerciseType category;
    private long utc;
    private List<Integer> speeds;

    public ATExerciseSpeed(byte[] srcData) {
        super(srcData);
    }

    public ATExerciseType getCategory() {
        return category;
    }

    public long getUtc() {
        return utc;
    }

    public List<Integer> getSpeeds() {
        return speeds;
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
            int count = buffer.get() & 0xFF;
            this.speeds = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                speeds.add(buffer.getShort() & 0xFFFF);
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATExerciseSpeed{" + "category=" + category + ", utc=" + utc + ", speeds=" + speeds + '}';
    }
}
