/*
 * Builds the three-byte pairing reply the app sends to the device: the command from ATCmdProfile,
 * the chosen confirm state, then the user number.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

/**
 * Confirms or refuses a pairing: command byte, state, and the user number the device stores.
 */
public class ATPairConfirmInfo extends LSDeviceSyncSetting {

    private final ATPairConfirmState state;
    private int userNumber;

    public ATPairConfirmInfo(ATPairConfirmState state) {
        this.cmd = ATCmdProfile.DataPairConfirmOfA5;
        this.state = state;
    }

    public ATPairConfirmState getState() {
        return state;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Each cast keeps only the low byte, so a user number of 256 goes out as 0. userNumber
        // stays 0 unless setUserNumber runs before this.
        return new byte[]{(byte) cmd, (byte) state.getState(), (byte) userNumber};
    }

    @Override
    public String toString() {
        return "ATPairConfirmInfo{state=" + state + ", userNumber=" + userNumber + '}';
    }
}
