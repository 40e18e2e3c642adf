package com.calrovia.ble.bean.constant;

/**
 * Connection state of a measuring device as reported to ReceiveDataCallback.
 */
public enum DeviceConnectState {
    UNKNOWN,
    CONNECTING,
    CONNECTED_GATT,
    CONNECTED_SUCCESS,
    CONNECTED_FAILED,
    DISCONNECTED
}
