package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Resting heart rate frame: time (4 bytes) and heart rate (1 byte).
 */
public class ATRestingHeartRate extends ATDeviceData {
    private long utc;
    private int heartRate;

    public ATRestingHeartRate(byte[] srcData) {
        super(srcData);
    }

    public long getUtc() {
        return utc;
    }

    public int getHeartRate() {
        return heartRate;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.utc = buffer.getInt() & 0xFFFFFFFFL;
            this.heartRate = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATRestingHeartRate{" + "utc=" + utc + ", heartRate=" + heartRate + '}';
    }
}
