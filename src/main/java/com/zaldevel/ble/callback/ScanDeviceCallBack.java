/*
 * Listener called with a ScanDeviceBean for each device the scan finds.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.ScanDeviceBean;

/**
 * 扫描到设备
 */
public interface ScanDeviceCallBack {

    void onBleScan(ScanDeviceBean device);
}
