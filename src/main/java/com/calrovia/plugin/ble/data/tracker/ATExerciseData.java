package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Exercise summary frame: exercise type (1 byte), start and stop time (4 bytes each), steps (4 bytes), calories in tenths (4 bytes), distance in metres (4 bytes), average and maximum heart rate (1 byte each), then the share of time in each of the five heart rate zones in percent (1 byte each).
 */
public class ATExerciseData extends ATDeviceData {
    private ATExerciseType category;
    private long startUtc;
    private long stopUtc;
    private int step;
    private float calories;
    private int distance;
    private int avgHeartRate;
    private int maxHeartRate;
    private float[] heartRateZoneTimeRatio;

    public ATExerciseData(byte[] srcData) {
        super(srcData);
    }

    public ATExerciseType getCategory() {
        return category;
    }

    public long getStartUtc() {
        return startUtc;
    }

    public long getStopUtc() {
        return stopUtc;
    }

    public int getStep() {
        return step;
    }

    public float getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public float[] getHeartRateZoneTimeRatio() {
        return heartRateZoneTimeRatio;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.category = ATExerciseType.getExerciseType(buffer.get() & 0xFF);
            this.startUtc = buffer.getInt() & 0xFFFFFFFFL;
            this.stopUtc = buffer.getInt() & 0xFFFFFFFFL;
            this.step = buffer.getInt();
            this.calories = buffer.getInt() / 10f;
            this.distance = buffer.getInt();
            this.avgHeartRate = buffer.get() & 0xFF;
            this.maxHeartRate = buffer.get() & 0xFF;
            this.heartRateZoneTimeRatio = new float[5];
            for (int i = 0; i < heartRateZoneTimeRatio.length && buffer.hasRemaining(); i++) {
                heartRateZoneTimeRatio[i] = buffer.get() & 0xFF;
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATExerciseData{" + "category=" + category + ", startUtc=" + startUtc + ", stopUtc=" + stopUtc + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", avgHeartRate=" + avgHeartRate + ", maxHeartRate=" + maxHeartRate + ", heartRateZoneTimeRatio=" + Arrays.toString(heartRateZoneTimeRatio) + '}';
    }
}
