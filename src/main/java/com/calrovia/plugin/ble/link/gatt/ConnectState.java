/*
 * Lists the connection phases, each with an integer code; fromCode maps a code back to its
 * constant.
 */
package com.calrovia.plugin.ble.link.gatt;

public enum ConnectState {
    Unknown(0),
    Connecting(1),
    ConnectGatt(2),
    ConnectSuccess(3),
    Disconnected(5);


    private int code;


    private ConnectState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans the values in declaration order, so any unmatched code, such as 4, yields Unknown
     * rather than null.
     */
    public static ConnectState fromCode(int code) {
        ConnectState[] values = ConnectState.values();
        for (int i = 0, length = values.length; i < length; i++) {
            ConnectState state = values[i];
            if (state.getCode() == code) {
                return state;
            }
        }
        return ConnectState.Unknown;
    }
}
