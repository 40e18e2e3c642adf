/*
 * Converts the do-not-disturb setting between its fields and config item 0x14, whose six-byte
 * payload is the on flag, the automatic flag, then the start and end times as hour and minute
 * bytes. The times are kept as "HH:mm" strings. ATTime.putClock and ATTime.getClock turn them into
 * and out of those byte pairs, so both directions share one clock format.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Do-not-disturb: on or off, automatic, and its start and end time ("HH:mm").
 */
public class ATDisturbMode extends ATConfigItem {
    private boolean status;
    private boolean autoState;
    private String startTime;
    private String endTime;

    public ATDisturbMode(boolean status, boolean autoState, String startTime, String endTime) {
        this.type = 0x14;
        this.status = status;
        this.autoState = autoState;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public ATDisturbMode(byte[] bytes) {
        this.type = 0x14;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Only a byte of 1 reads as true for each flag; any other byte reads as false.
            this.status = buffer.get() == 1;
            this.autoState = buffer.get() == 1;
            // Each clock takes two bytes, so 06 1E gives "06:30"; a four-byte payload sets the
            // start time, and endTime stays null when the next read fails.
            this.startTime = ATTime.getClock(buffer);
            this.endTime = ATTime.getClock(buffer);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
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
        payload.put((byte) (status ? 1 : 0));
        payload.put((byte) (autoState ? 1 : 0));
        // A time that is null or not of the form "HH:mm" goes out as 00:00, so "22:30" writes 0x16
        // 0x1E but "10pm" writes 0x00 0x00.
        ATTime.putClock(payload, startTime);
        ATTime.putClock(payload, endTime);
        // The body is six bytes long, so the wrapped item is eight bytes with its type and length.
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATDisturbMode{" + "status=" + status + ", autoState=" + autoState + ", startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
