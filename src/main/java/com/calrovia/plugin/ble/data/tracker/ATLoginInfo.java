package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Login frame the device sends after connecting: bond state (1 byte, 1 = bonded to this phone), user number (1 byte) and a random code (4 bytes).
 */
public class ATLoginInfo extends ATDeviceData {
    private int stateOfBond;
    private int userNumber;
    private int randomCode;

    public ATLoginInfo(byte[] srcData) {
        super(srcData);
    }

    public int getStateOfBond() {
        return stateOfBond;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public int getRandomCode() {
        return randomCode;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.stateOfBond = buffer.get() & 0xFF;
            this.userNumber = buffer.get() & 0xFF;
            this.randomCode = buffer.getInt();
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATLoginInfo{" + "stateOfBond=" + stateOfBond + ", userNumber=" + userNumber + ", randomCode=" + randomCode + '}';
    }
}
