/*
 * Encodes night mode as command 0x77, an enable byte and an automatic byte, then start and end
 * times, each written by ATTime.putClock from an "HH:mm" string. The constructor sets only the
 * automatic flag and the two times.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Night mode: on or off, automatic, and its start and end time ("HH:mm").
 */
public class ATNightModeSetting extends LSDeviceSyncSetting {
    private boolean enable;
    private boolean autoState;
    private String startTime;
    private String endTime;

    /**
     * enable starts false, so encoding without setEnable(true) sends an enable byte of 0.
     */
    public ATNightModeSetting(boolean autoState, String startTime, String endTime) {
        this.cmd = 0x77;
        this.autoState = autoState;
        this.startTime = startTime;
        this.endTime = endTime;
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
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // Each flag becomes 1 or 0; enable off with automatic on gives 77 00 01, followed by the
        // two times.
        buffer.put((byte) (enable ? 1 : 0));
        buffer.put((byte) (autoState ? 1 : 0));
        // The start time is written before the end time; ATTime.putClock decides the byte form of
        // each.
        ATTime.putClock(buffer, startTime);
        ATTime.putClock(buffer, endTime);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATNightModeSetting{" + "enable=" + enable + ", autoState=" + autoState + ", startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
