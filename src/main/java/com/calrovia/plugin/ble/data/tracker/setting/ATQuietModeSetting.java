/*
 * Encodes the do-not-disturb period as command 0xB3, a status byte and an automatic byte, then
 * start and end times written by ATTime.putClock. Its byte layout matches the night mode setting;
 * only the command byte and the field names differ.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Do-not-disturb period: on or off, automatic, start and end ("HH:mm").
 */
public class ATQuietModeSetting extends LSDeviceSyncSetting {
    private boolean status;
    private boolean autoState;
    private String startTime;
    private String endsTime;

    /**
     * Only the command byte is set: both flags start false and both times stay null until their
     * setters are called.
     */
    public ATQuietModeSetting() {
        this.cmd = 0xB3;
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

    public String getEndsTime() {
        return endsTime;
    }

    public void setEndsTime(String endsTime) {
        this.endsTime = endsTime;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // status is the on/off switch; status on with automatic off gives the header B3 01 00.
        buffer.put((byte) (status ? 1 : 0));
        buffer.put((byte) (autoState ? 1 : 0));
        ATTime.putClock(buffer, startTime);
        ATTime.putClock(buffer, endsTime);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATQuietModeSetting{" + "status=" + status + ", autoState=" + autoState + ", startTime=" + startTime + ", endsTime=" + endsTime + '}';
    }
}
