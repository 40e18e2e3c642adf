/*
 * Runnable fired when pairing runs out of time. If Bluetooth is on, it finishes pairing with
 * TIMEOUT and tears the link down; if it is off, it finishes with FAILED_BLUETOOTH_CLOSE and does
 * not disconnect.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager2;

public class ConnectTimeoutTask implements Runnable {

    public final PairingDeviceHandler connection;

    public ConnectTimeoutTask(PairingDeviceHandler connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (BluetoothManager2.getInstance().isEnabled()) {
            // The result is reported first, then the pending connect is cancelled and the link is
            // disconnected with CANCEL.
            PairingDeviceHandler.finishPairingWithInfo(this.connection, PairingDeviceHandler.getTimeoutDeviceInfo(this.connection), ConnectResult.TIMEOUT);
            PairingDeviceHandler.cancelPendingConnect(this.connection);
            PairingDeviceHandler.disconnectWithStatus(this.connection, DisconnectStatus.CANCEL);
            return;
        }
        PairingDeviceHandler.finishPairingWithInfo(this.connection, PairingDeviceHandler.getTimeoutBluetoothDeviceInfo(this.connection), ConnectResult.FAILED_BLUETOOTH_CLOSE);
    }
}
