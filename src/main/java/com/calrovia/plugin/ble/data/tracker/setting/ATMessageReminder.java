/*
 * Holds the incoming call reminder, built from an enable flag alone or decoded from a device reply
 * of four single bytes: enable, delay, vibration mode and vibration time. encodeCmdBytes writes
 * command 0x6A followed by the same four bytes in the same order.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Incoming call reminder: on or off, delay in seconds before vibrating, and the vibration.
 */
public class ATMessageReminder extends LSDeviceSyncSetting {
    private boolean enable;
    private int delay;
    private ATVibrationMode vibrationMode;
    private int vibrationTime;

    /**
     * Only the flag is set: delay and vibration time stay 0 and the mode stays null, which encodes
     * as 0.
     */
    public ATMessageReminder(boolean enable) {
        this.cmd = 0x6A;
        this.enable = enable;
    }

    public ATMessageReminder(byte[] bytes) {
        this.cmd = 0x6A;
        // Null or empty input leaves every field at its default.
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // Only a byte of exactly 1 counts as enabled; any other value reads as off.
            this.enable = buffer.get() == 1;
            // Masking with 0xFF reads the byte as unsigned, so 0xFA gives 250 instead of -6.
            this.delay = buffer.get() & 0xFF;
            int mode = buffer.get() & 0xFF;
            // The mode code is compared with every ATVibrationMode; an unknown code leaves
            // vibrationMode null.
            for (ATVibrationMode value : ATVibrationMode.values()) {
                if (value.getMode() == mode) {
                    this.vibrationMode = value;
                }
            }
            this.vibrationTime = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public ATVibrationMode getVibrationMode() {
        return vibrationMode;
    }

    public void setVibrationMode(ATVibrationMode vibrationMode) {
        this.vibrationMode = vibrationMode;
    }

    public int getVibrationTime() {
        return vibrationTime;
    }

    public void setVibrationTime(int vibrationTime) {
        this.vibrationTime = vibrationTime;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.put((byte) (enable ? 1 : 0));
        buffer.put((byte) delay);
        buffer.put((byte) (vibrationMode == null ? 0 : vibrationMode.getMode()));
        buffer.put((byte) vibrationTime);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATMessageReminder{" + "enable=" + enable + ", delay=" + delay + ", vibrationMode=" + vibrationMode + ", vibrationTime=" + vibrationTime + '}';
    }
}
