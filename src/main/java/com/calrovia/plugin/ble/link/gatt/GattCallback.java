package com.calrovia.plugin.ble.link.gatt;

/**
 * Sends a connection command to the link, keyed by message type.
 */
public interface GattCallback {
    // 发送
    void sendRequest(String msgTypeKey, GattConnection2 command);

    void sendRequestToTarget(String msgTypeKey, ConnectState connectState, GattConnection2 command);

    void sendRequestWithValue(String msgTypeKey, GattConnection2 command, Object value);
}
