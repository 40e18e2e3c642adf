/*
 * Carries one scan result (device, rssi, advertisement bytes) from BleScannerCallback to the
 * scanner as an executor task. When run, AdvertisementFilter decides which of BleScanner's two
 * handlers receives it, and the result is handed to exactly one of them.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import com.vallelia.ble.bluetooth.scan.AdvertisementFilter;

public class ScanRunnable implements Runnable {

    /**
     * Holds the same array reference passed to onLeScan; the constructor does not copy it.
     */
    public final byte[] advertisementData;
    public final BluetoothDevice device;
    public final int rssi;
    public final BleScannerCallback scanCallback;

    public ScanRunnable(BleScannerCallback scanCallback, byte[] advertisementData, BluetoothDevice device, int rssi) {
        this.scanCallback = scanCallback;
        this.advertisementData = advertisementData;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        // Hand the result to the scanner according to whether its advertisement data passes the filter
        boolean isFiltered=AdvertisementFilter.accept(advertisementData);
        // A true result from accept goes to handleMatchedDevice and false to handleOtherDevice;
        // both receive the scanner that owns the callback.
        if (isFiltered) {
            BleScanner.handleMatchedDevice(scanCallback.scanner, device, rssi, advertisementData);
        } else {
            BleScanner.handleOtherDevice(scanCallback.scanner, device, rssi, advertisementData);
        }
    }
}
