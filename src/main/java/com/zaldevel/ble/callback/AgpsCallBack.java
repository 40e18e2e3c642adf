/*
 * One-method listener receiving a boolean request state from the device.
 */
package com.zaldevel.ble.callback;

/**
 * 设备请求AGPS状态
 */
public interface AgpsCallBack {

    void onRequestState(boolean state);
}
