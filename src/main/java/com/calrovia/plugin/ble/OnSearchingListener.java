package com.calrovia.plugin.ble;

import android.bluetooth.BluetoothDevice;

import com.calrovia.plugin.ble.data.LSDeviceInfo;

/**
 * Results of a device search: devices found by the scan, and devices the phone is already bonded
 * or connected to. Every method is an empty default.
 */
public abstract class OnSearchingListener {

    public void onSearchResults(LSDeviceInfo deviceInfo) {
    }

    public void onSystemBondDevice(BluetoothDevice device) {
    }

    public void onSystemConnectedDevice(String deviceName, String macAddress) {
    }
}
