/*
 * Listener with only a success signal for unbinding; it has no failure method.
 */
package com.zaldevel.ble.callback;

/**
 * 设备解绑
 */
public interface UnbindDeviceCallBack {

    void unbindDeviceSuccess();
}
