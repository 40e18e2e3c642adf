package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Phone positioning state reported to the device during an exercise.
 */
public enum ATGpsStatus {
    Unavailable(0),
    PositioningSuccess(1),
    PositioningFailure(2),
    Refuse(3);

    private final int status;

    ATGpsStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
