/*
 * Maps the state byte of file frames to named answers. getFileState turns any unlisted byte into
 * Failed, so an unexpected value is treated as a failure rather than returned as null.
 */
package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Answer of the receiving side in a file transfer.
 */
public enum ATFileState {
    Success(0x00),
    Ready(0x01),
    Busy(0x02),
    Refused(0x03),
    VerifyFailed(0x04),
    Failed(0x05);

    private final int state;

    ATFileState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static ATFileState getFileState(int state) {
        for (ATFileState value : values()) {
            if (value.state == state) {
                return value;
            }
        }
        return Failed;
    }
}
