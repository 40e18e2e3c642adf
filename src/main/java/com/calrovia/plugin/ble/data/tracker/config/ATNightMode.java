/*
 * Converts the night mode setting between its fields and config item 0x13, a six-byte payload of
 * the enable flag, the automatic flag, and the start and end times as hour and minute bytes. The
 * times are "HH:mm" strings that ATTime.putClock writes and ATTime.getClock reads back
 * zero-padded, so "7:05" is sent as 07, 05 and reads back as "07:05".
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Night mode: on or off, automatic, and its start and end time ("HH:mm").
 */
public class ATNightMode extends ATConfigItem {
    private boolean enable;
    private boolean autoState;
    private String startTime;
    private String endTime;

    public ATNightMode(boolean enable, boolean autoState, String startTime, String endTime) {
        this.type = 0x13;
        this.enable = enable;
        this.autoState = autoState;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ATNightMode(byte[] bytes) {
        this.type = 0x13;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Each flag decodes as true only for a byte of 1.
            this.enable = buffer.get() == 1;
            this.autoState = buffer.get() == 1;
            // The start time comes before the end time in the payload; swapping these two reads
            // would swap the window.
            this.startTime = ATTime.getClock(buffer);
            this.endTime = ATTime.getClock(buffer);
        } catch (RuntimeException e) {
            // A payload cut short keeps whatever was decoded before its end, and the fields after
            // that stay false or null.
            e.printStackTrace();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isAutoState() {
        return autoState;
    }

    public void setAutoState(boolean autoState) {
        this.autoState = autoState;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        payload.put((byte) (enable ? 1 : 0));
        payload.put((byte) (autoState ? 1 : 0));
        // Malformed or null times go out as 00:00; the hour and minute are each cut to one byte
        // without a range check, so "25:70" is sent as 25 and 70.
        ATTime.putClock(payload, startTime);
        ATTime.putClock(payload, endTime);
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATNightMode{" + "enable=" + enable + ", autoState=" + autoState + ", startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
