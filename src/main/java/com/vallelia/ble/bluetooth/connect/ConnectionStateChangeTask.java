/*
 * Captures the arguments of a GATT connection-state change (gatt, status and new state) with the
 * callback that received them, so BaseConnect can handle the change later on whichever thread runs
 * this task.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothGatt;

public class ConnectionStateChangeTask implements Runnable {
    public final  BaseConnect.GattCallback owner;
    public final  BluetoothGatt gatt;
    public final  int status;
    public final  int newState;

    public ConnectionStateChangeTask(BaseConnect.GattCallback owner, BluetoothGatt gatt, int status, int newState) {
        this.owner = owner;
        this.gatt = gatt;
        this.status = status;
        this.newState = newState;
    }

    @Override
    public void run() {
        // Dispatches to the connection that owns the GATT callback
        BaseConnect.handleConnectionStateChange(owner.getConnection(), gatt, status, newState);
    }
}
