/*
 * Listener for Bluetooth name setting: an int status code and a result bean.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.BluetoothNameSettingBean;

/**
 * 蓝牙名称设置回调
 */
public interface BluetoothNameSettingCallBack {
    void onSetStatus(int blueType);

    void onBluetoothNameSetting(BluetoothNameSettingBean bean);
}
