/*
 * When the watched Bluetooth operation completes, BluetoothSocket.onSwitchRequest is called for
 * the socket supplied at construction.
 */
package com.vallelia.ble.connection;

import com.vallelia.ble.bluetooth.connect.BluetoothOperation;

public class DisconnectListener implements BluetoothOperation.OperationListener {
    public final BluetoothSocket handler;

    public DisconnectListener(BluetoothSocket handler) {
        this.handler = handler;
    }

    @Override
    public void onOperationDone() {
        BluetoothSocket.onSwitchRequest(handler);
    }
}
