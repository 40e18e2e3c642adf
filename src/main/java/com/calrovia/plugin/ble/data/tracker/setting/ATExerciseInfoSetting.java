/*
 * Holds the pace and distance the phone measured and encodes them as command 0xAB followed by a
 * two-byte pace and a four-byte distance, both big-endian, for seven bytes in all.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Pace (seconds per kilometre) and distance (metres) the phone measured during an exercise.
 */
public class ATExerciseInfoSetting extends LSDeviceSyncSetting {
    private short pace;
    private int distance;

    public ATExerciseInfoSetting(short pace, int distance) {
        this.cmd = 0xAB;
        this.pace = pace;
        this.distance = distance;
    }

    public short getPace() {
        return pace;
    }

    public void setPace(short pace) {
        this.pace = pace;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        // The 512-byte buffer is only scratch space; the copy at the end trims it to the bytes
        // actually written.
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.putShort(pace);
        buffer.putInt(distance);
        // For pace 300 and distance 5000 the result is AB 01 2C 00 00 13 88: 300 is 0x012C and
        // 5000 is 0x1388.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATExerciseInfoSetting{" + "pace=" + pace + ", distance=" + distance + '}';
    }
}
