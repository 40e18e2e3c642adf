/*
 * Holds a heart-rate switch setting decoded from a device payload, keeping only the first byte as
 * an unsigned state from 0 to 255.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.ble.util.ByteUtils;

public class ATHeartRateSwitch extends ATConfigItem {
    private int state;

    public ATHeartRateSwitch(byte[] bytes) {
        // Null or empty input leaves type and state at their defaults, because type is only set
        // after this check.
        if (bytes == null || bytes.length <= 0) return;
        this.type = 0x18;
        state = ByteUtils.toUnsignedInt(bytes[0]);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    @Override
    public byte[] encodeCmdBytes() {
        return new byte[0];
    }

    @Override
    public int getCmd() {
        return 0;
    }

    @Override
    public int countOfItem() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ATHeartRateSwitch{")
                .append("state=")
                .append(state)
                .append('}')
                .toString();
    }
}
