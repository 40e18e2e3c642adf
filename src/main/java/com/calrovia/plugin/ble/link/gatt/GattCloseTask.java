/*
 * Runnable that captures a MAC and a gatt when it is built and, when run, passes them with the
 * manager to BleGattManager.onGattClose.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;

public class GattCloseTask implements Runnable {

    public final BleGattManager manager;
    public final String deviceMac;
    public final BluetoothGatt gatt;

    public GattCloseTask(BleGattManager manager, String deviceMac, BluetoothGatt gatt) {
        this.manager = manager;
        this.deviceMac = deviceMac;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        BleGattManager.onGattClose(manager, deviceMac, gatt);
    }
}
