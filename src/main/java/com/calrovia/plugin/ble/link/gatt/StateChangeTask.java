/*
 * Runnable that captures a MAC and a gatt when it is built, then passes both with the manager to
 * BleGattManager.onStateChange on whichever thread runs it.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;

public class StateChangeTask implements Runnable {
    public final BleGattManager manager;
    public final String deviceMac;
    public final BluetoothGatt gatt;

    public StateChangeTask(BleGattManager manager, String deviceMac, BluetoothGatt gatt) {
        this.manager = manager;
        this.deviceMac = deviceMac;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        BleGattManager.onStateChange(manager, deviceMac, gatt);
    }
}
