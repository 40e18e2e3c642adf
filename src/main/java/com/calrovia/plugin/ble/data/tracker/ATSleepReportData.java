/*
 * Decodes a sleep report frame into nightly totals and a list of ATSleepReportItem segments. parse
 * reads the fields in the fixed order of the frame from the buffer that open returns, so moving
 * one read shifts every later field. Time stamps are read as unsigned 32-bit values into longs,
 * and durations and counts as unsigned shorts and bytes.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Sleep report frame: bed and get-up time (4 bytes each); deep, light, REM and awake minutes (2 bytes each); awake and REM counts (1 byte each); segment count (1 byte), then per segment its start and end time (4 bytes each) and state (1 byte).
 */
public class ATSleepReportData extends ATDeviceData {
    private long bedTime;
    private long getupTime;
    private int deepSleepDuration;
    private int lightSleepDuration;
    private int remDuration;
    private int awakeTime;
    private int awakeCount;
    private int remainCount;
    private List<ATSleepReportItem> reportItems;

    public ATSleepReportData(byte[] srcData) {
        super(srcData);
    }

    public long getBedTime() {
        return bedTime;
    }

    public long getGetupTime() {
        return getupTime;
    }

    public int getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public int getLightSleepDuration() {
        return lightSleepDuration;
    }

    public int getRemDuration() {
        return remDuration;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public List<ATSleepReportItem> getReportItems() {
        return reportItems;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            // The 0xFFFFFFFFL mask keeps stamps above 0x7FFFFFFF positive, so bytes FF FF FF FF
            // give 4294967295 instead of -1.
            this.bedTime = buffer.getInt() & 0xFFFFFFFFL;
            this.getupTime = buffer.getInt() & 0xFFFFFFFFL;
            this.deepSleepDuration = buffer.getShort() & 0xFFFF;
            this.lightSleepDuration = buffer.getShort() & 0xFFFF;
            this.remDuration = buffer.getShort() & 0xFFFF;
            this.awakeTime = buffer.getShort() & 0xFFFF;
            this.awakeCount = buffer.get() & 0xFF;
            this.remainCount = buffer.get() & 0xFF;
            // The count byte runs from 0 to 255, and each segment after it takes 9 bytes. With a
            // count of 0 the list is empty, not null.
            int count = buffer.get() & 0xFF;
            // The list is created before the loop. If the frame ends partway, it keeps every
            // segment finished before that point, and the partial one is dropped because add runs
            // only after all its reads. If the frame ends before the count, reportItems is never
            // assigned.
            this.reportItems = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ATSleepReportItem item = new ATSleepReportItem();
                item.setStartTime(buffer.getInt() & 0xFFFFFFFFL);
                item.setEndTime(buffer.getInt() & 0xFFFFFFFFL);
                item.setState(buffer.get() & 0xFF);
                // The length in minutes is computed here rather than read from the frame. A start
                // of 1000 and an end of 1130 give 130 seconds, which integer division turns into
                // 2. An end before the start gives a negative length.
                item.setDuration((int) ((item.getEndTime() - item.getStartTime()) / 60));
                reportItems.add(item);
            }
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATSleepReportData{" + "bedTime=" + bedTime + ", getupTime=" + getupTime + ", deepSleepDuration=" + deepSleepDuration + ", lightSleepDuration=" + lightSleepDuration + ", remDuration=" + remDuration + ", awakeTime=" + awakeTime + ", awakeCount=" + awakeCount + ", remainCount=" + remainCount + ", reportItems=" + reportItems + '}';
    }
}
