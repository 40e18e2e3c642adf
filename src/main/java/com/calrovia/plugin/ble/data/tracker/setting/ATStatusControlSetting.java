/*
 * Encodes the device control command as two bytes: command byte 0xA9, then the state.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Restarts or resets the device (an ATControlState value).
 */
public class ATStatusControlSetting extends LSDeviceSyncSetting {
    private int state;

    public ATStatusControlSetting(int state) {
        this.cmd = 0xA9;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // Only the low 8 bits of the state are sent: 0x1FF would go out as 0xFF.
        buffer.put((byte) state);
        // The 512-byte buffer is trimmed to the two bytes written.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATStatusControlSetting{" + "state=" + state + '}';
    }
}
