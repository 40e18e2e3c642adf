/*
 * Maps connection state codes to named states and back; a code that no state carries reads as
 * Unknown.
 */
package com.calrovia.plugin.ble.data;

/**
 * Connection state of a device as reported to the app.
 */
public enum LSConnectState {
    Unknown(0),
    Connecting(1),
    GattConnected(2),
    ConnectSuccess(3),
    ConnectFailure(4),
    Disconnect(5);

    private final int status;

    LSConnectState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Searches values() in order, so 3 gives ConnectSuccess while 9 or -1 fall through to Unknown.
     */
    public static LSConnectState getConnectionStatus(int status) {
        for (LSConnectState state : values()) {
            if (state.status == status) {
                return state;
            }
        }
        return Unknown;
    }
}
