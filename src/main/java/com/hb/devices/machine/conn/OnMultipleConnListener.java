/*
 * Receives a device and its new connection status code from MultipleConnObserve, which calls it on
 * the main thread.
 */
package com.hb.devices.machine.conn;

import com.hb.devices.bo.HbBleDevice;

/*
 * 多设备连接状态监听
 * */
public interface OnMultipleConnListener {
    void setMultipleStatus(HbBleDevice deviceInfo, int status);
}
