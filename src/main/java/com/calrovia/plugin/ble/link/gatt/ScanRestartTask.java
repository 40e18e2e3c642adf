/*
 * Runnable that, when run, asks the shared BluetoothAdapterHelper instance to restart its scan.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;

public class ScanRestartTask implements Runnable {
    public final BleGattManager manager;

    public ScanRestartTask(BleGattManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BluetoothAdapterHelper.getInstance().restartScan();
    }
}
