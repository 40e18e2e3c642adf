package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Motion sensor frame: time (4 bytes), then x, y and z samples (2 bytes each, signed) until the frame ends.
 */
public class ATSensorData extends ATDeviceData {
    private long utc;
    private List<int[]> samples;

    public ATSensorData(byte[] srcData) {
        super(srcData);
    }

    public long getUtc() {
        return utc;
    }

    public List<int[]> getSamples() {
        return samples;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.utc = buffer.getInt() & 0xFFFFFFFFL;
            this.samples = new ArrayList<>();
            while (buffer.remaining() >= 6) {
                samples.add(new int[]{buffer.getShort(), buffer.getShort(), buffer.getShort()});
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATSensorData{" + "utc=" + utc + ", samples=" + (samples == null ? "null" : Arrays.deepToString(samples.toArray())) + '}';
    }
}
