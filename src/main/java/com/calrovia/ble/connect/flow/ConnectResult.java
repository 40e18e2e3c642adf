/*
 * Outcomes a pairing or connect attempt can finish with, DEFAULT included.
 */
package com.calrovia.ble.connect.flow;

public enum ConnectResult {
    DEFAULT,
    REGISTER_FAIL,
    SUCCESS,
    FAIL,
    TIMEOUT,
    FAILED_USER_CANCEL,
    FAILED_BLUETOOTH_CLOSE
}
