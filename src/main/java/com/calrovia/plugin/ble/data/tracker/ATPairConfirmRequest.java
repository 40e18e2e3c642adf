package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Frame by which the device asks the app to confirm a pairing: user number (1 byte).
 */
public class ATPairConfirmRequest extends ATDeviceData {
    private int userNumber;

    public ATPairConfirmRequest(byte[] srcData) {
        super(srcData);
    }

    public int getUserNumber() {
        return userNumber;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.userNumber = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATPairConfirmRequest{" + "userNumber=" + userNumber + '}';
    }
}
