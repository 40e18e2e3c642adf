/*
 * Encodes the set-clock command as six bytes: command byte 0x04, the UTC value as a 4-byte
 * big-endian int, then the time zone as one byte.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Sets the device clock: seconds since 1970 and the time zone in quarter hours.
 */
public class ATTimeSetting extends LSDeviceSyncSetting {
    private ATTime time;

    public ATTimeSetting(ATTime time) {
        this.cmd = 0x04;
        this.time = time;
    }

    public ATTime getTime() {
        return time;
    }

    public void setTime(ATTime time) {
        this.time = time;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // time must have been set; a null time throws NullPointerException here.
        buffer.putInt(time.getUtc());
        // The zone goes out as one signed byte, so a negative zone such as -8 is sent as 0xF8.
        buffer.put((byte) time.getTimeZone());
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATTimeSetting{" + "time=" + time + '}';
    }
}
