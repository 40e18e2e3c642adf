/*
 * Pairs a Bluetooth device with its LSDeviceInfo; the getters and setters synchronize on the
 * instance, so a value set through a setter on one thread is visible to the getters on another.
 */
package com.calrovia.plugin.ble.data.other;

import android.bluetooth.BluetoothDevice;

import com.calrovia.plugin.ble.data.LSDeviceInfo;

/**
 * 多协议对象
 */
public class MultiProtocolDevice {

    public BluetoothDevice bleDevice;
    public LSDeviceInfo lsDevcie;

    public synchronized BluetoothDevice getBleDevice() {
        return bleDevice;
    }

    public synchronized LSDeviceInfo getLsDevcie() {
        return lsDevcie;
    }

    public synchronized void setBleDevice(BluetoothDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public synchronized void setLsDevcie(LSDeviceInfo lsDevcie) {
        this.lsDevcie = lsDevcie;
    }
}
