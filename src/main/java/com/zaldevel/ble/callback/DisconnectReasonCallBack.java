/*
 * Listener given a DeviceInfoBean about the device's last disconnect.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.DeviceInfoBean;

/**
 * 设备上次断开原因
 */
public interface DisconnectReasonCallBack {

    void onReason(DeviceInfoBean info);
}
