/*
 * Encodes a heart rate alarm as command 0xA8, one flag byte, then the lower and upper bounds as
 * one byte each. The constructor sets only the bounds, so both alerts stay off until they are
 * switched on one at a time or through setEnableAll.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Heart rate alarm: lower and upper bound and which of them alert.
 */
public class ATHeartRateAlertSetting extends LSDeviceSyncSetting {
    private int minValue;
    private int maxValue;
    private boolean enableMinAlert;
    private boolean enableMaxAlert;

    public ATHeartRateAlertSetting(int minValue, int maxValue) {
        this.cmd = 0xA8;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isEnableMinAlert() {
        return enableMinAlert;
    }

    public void setEnableMinAlert(boolean enableMinAlert) {
        this.enableMinAlert = enableMinAlert;
    }

    public boolean isEnableMaxAlert() {
        return enableMaxAlert;
    }

    public void setEnableMaxAlert(boolean enableMaxAlert) {
        this.enableMaxAlert = enableMaxAlert;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // Bit 0 enables the lower alert and bit 1 the upper: both on gives 3, only the upper gives
        // 2, none gives 0.
        buffer.put((byte) ((enableMinAlert ? 1 : 0) | (enableMaxAlert ? 2 : 0)));
        // Each bound is cast to one byte and keeps only its low eight bits, so 200 is sent as 0xC8
        // while 300 (0x12C) would wrap to 0x2C.
        buffer.put((byte) minValue);
        buffer.put((byte) maxValue);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    /**
     * Sets both alert flags together and leaves the bounds as they are.
     */
    public void setEnableAll(boolean enable) {
        this.enableMinAlert = enable;
        this.enableMaxAlert = enable;
    }

    @Override
    public String toString() {
        return "ATHeartRateAlertSetting{" + "minValue=" + minValue + ", maxValue=" + maxValue + ", enableMinAlert=" + enableMinAlert + ", enableMaxAlert=" + enableMaxAlert + '}';
    }
}
