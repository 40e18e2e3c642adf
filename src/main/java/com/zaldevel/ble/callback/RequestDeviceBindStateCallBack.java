/*
 * Listener told, as a boolean, whether the device is bound.
 */
package com.zaldevel.ble.callback;

/**
 * 设备绑定状态
 */
public interface RequestDeviceBindStateCallBack {

    void onBindState(boolean isBind);
}
