package com.zaldevel.ble.callback;

/**
 * 蓝牙连接状态 (0 and 4: disconnected)
 */
public interface BleStateCallBack {

    void onConnectState(int state);
}
