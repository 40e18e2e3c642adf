/*
 * Filters BLE scan results down to the task's target address and ends the scan on the first usable
 * match. A record parsed as DFU mode, or any other record that parseDevice turns into a device,
 * marks the task found, stops scanning and passes the device to the task's callback. A non-DFU
 * record that parses to null is only logged, and scanning continues.
 */
package com.vallelia.ble.dfu.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.scan.ScanDataParser;
import com.vallelia.ble.logs.LogTool;

/**
 * Handles scan results while looking for the target device.
 */

public class TargetDeviceScanCallback implements BluetoothAdapter.LeScanCallback {

    public final ScanTargetDfuDeviceTask scanTask;

    public TargetDeviceScanCallback(ScanTargetDfuDeviceTask owner) {
        scanTask = owner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // filter the target device
        if (!ScanTargetDfuDeviceTask.getTargetAddress(scanTask).equals(device.getAddress())) {
            // Results from other addresses return before any parsing.
            return;
        }

        // judge is in dfu mode
        boolean isDfuMode = ScanDataParser.isDfuMode(scanRecord);
        if (isDfuMode) {
            ScanTargetDfuDeviceTask.markFound(scanTask, true);
            LogTool.d("IDO_BLE_DFU_NODIC", "[ScanTargetDFUDeviceTask] has find target device, is in dfu mode");

            // Scanning is stopped before the callback is told, so the callback runs with the scan
            // already ended.
            ScanTargetDfuDeviceTask.stopScan(scanTask);
            ScanTargetDfuDeviceTask.getCallback(scanTask).onDfuDeviceFound(ScanTargetDfuDeviceTask.parseDevice(scanTask, device, rssi, scanRecord));
        } else {
            BLEDevice bleDevice = ScanTargetDfuDeviceTask.parseDevice(scanTask, device, rssi, scanRecord);

            // Only a non-null device counts as found; otherwise this call leaves the found mark
            // untouched and the scan goes on.
            if (bleDevice != null) {
                ScanTargetDfuDeviceTask.markFound(scanTask, true);
                LogTool.d("IDO_BLE_DFU_NODIC", "[ScanTargetDFUDeviceTask] has find target device, is not in dfu mode");

                ScanTargetDfuDeviceTask.stopScan(scanTask);
                ScanTargetDfuDeviceTask.getCallback(scanTask).onDfuDeviceFound(bleDevice);
            } else {
                LogTool.logError("IDO_BLE_DFU_NODIC", "[ScanTargetDFUDeviceTask] has find target device, but device para is null");
            }
        }
    }
}
