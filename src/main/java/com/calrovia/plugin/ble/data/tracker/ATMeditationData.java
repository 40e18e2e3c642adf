package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Meditation frame: start time (4 bytes), duration in seconds (2 bytes), average heart rate (1 byte).
 */
public class ATMeditationData extends ATDeviceData {
    private long utc;
    private int duration;
    private int avgHeartRate;

    public ATMeditationData(byte[] srcData) {
        super(srcData);
    }

    public long getUtc() {
        return utc;
    }

    public int getDuration() {
        return duration;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.utc = buffer.getInt() & 0xFFFFFFFFL;
            this.duration = buffer.getShort() & 0xFFFF;
            this.avgHeartRate = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATMeditationData{" + "utc=" + utc + ", duration=" + duration + ", avgHeartRate=" + avgHeartRate + '}';
    }
}
