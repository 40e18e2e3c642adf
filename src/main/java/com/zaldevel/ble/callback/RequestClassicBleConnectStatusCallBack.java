/*
 * Listener receiving the classic Bluetooth connection status as a ClassicBleStatusBean.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.ClassicBleStatusBean;

/**
 * 经典蓝牙连接状态
 */
public interface RequestClassicBleConnectStatusCallBack {

    void onConnectState(ClassicBleStatusBean status);
}
