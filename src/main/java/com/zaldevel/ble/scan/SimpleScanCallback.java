/*
 * Receives scan output: single results with raw record bytes, batched lists, and the reason a scan
 * ended.
 */
package com.zaldevel.ble.scan;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * 扫描结果回调
 */
public interface SimpleScanCallback {

    void onBleScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onBleScan(List<ScanResult> result);

    void onBleScanStop(MyBleScanState state);
}
