/*
 * Runnable that holds a connection and its BluetoothGatt and, when it runs, hands both to
 * BaseConnect's static enableNotify routine.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothGatt;

public class EnableNotifyTask implements Runnable {
   public final  BaseConnect connection;
   public final  BluetoothGatt gatt;

    public EnableNotifyTask(BaseConnect connection, BluetoothGatt gatt) {
        this.connection = connection;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        BaseConnect.enableNotify(connection, gatt);
    }
}
