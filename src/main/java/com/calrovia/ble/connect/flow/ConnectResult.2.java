package com.calrovia.ble.connect.flow;

/**
 * Final outcome of a connect or pairing attempt.
 */
public enum ConnectResult {
    DEFAULT,
    REGISTER_FAIL,
    SUCCESS,
    FAIL,
    TIMEOUT,
    FAILED_USER_CANCEL,
    FAILED_BLUETOOTH_CLOSE
}
