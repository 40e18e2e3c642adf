package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Charging record frame: start and end time (4 bytes each), battery level at start and end (1 byte each).
 */
public class ATChargeRecordData extends ATDeviceData {
    private long startUtc;
    private long endUtc;
    private int startBattery;
    private int endBattery;

    public ATChargeRecordData(byte[] srcData) {
        super(srcData);
    }

    public long getStartUtc() {
        return startUtc;
    }

    public long getEndUtc() {
        return endUtc;
    }

    public int getStartBattery() {
        return startBattery;
    }

    public int getEndBattery() {
        return endBattery;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.startUtc = buffer.getInt() & 0xFFFFFFFFL;
            this.endUtc = buffer.getInt() & 0xFFFFFFFFL;
            this.startBattery = buffer.get() & 0xFF;
            this.endBattery = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATChargeRecordData{" + "startUtc=" + startUtc + ", endUtc=" + endUtc + ", startBattery=" + startBattery + ", endBattery=" + endBattery + '}';
    }
}
