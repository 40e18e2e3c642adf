package com.calrovia.plugin.ble.data.tracker;

/**
 * The app's answer to the device's pairing confirmation request.
 */
public enum ATPairConfirmState {
    Success(0x01),
    Failure(0x00);

    private final int state;

    ATPairConfirmState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
