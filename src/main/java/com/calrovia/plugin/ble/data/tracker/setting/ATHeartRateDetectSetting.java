/*
 * Holds one on/off switch for continuous heart rate measurement and encodes it as command 0x76
 * followed by a single byte.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Turns continuous heart rate measurement on or off.
 */
public class ATHeartRateDetectSetting extends LSDeviceSyncSetting {
    private boolean enable;

    public ATHeartRateDetectSetting(boolean enable) {
        this.cmd = 0x76;
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // true encodes as 01 and false as 00, so the whole command is either 76 01 or 76 00.
        buffer.put((byte) (enable ? 1 : 0));
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATHeartRateDetectSetting{" + "enable=" + enable + '}';
    }
}
