/*
 * Runs when pairing has taken too long and ends it through the controller. If Bluetooth is off,
 * pairing finishes with FAILED_BLUETOOTH_CLOSE and nothing else happens. Otherwise pairing
 * finishes with TIMEOUT, pending timers are cancelled and a disconnect is requested with CANCEL
 * status.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager;

public class PairingTimeoutTask implements Runnable {

    public final DeviceConnectController controller;

    public PairingTimeoutTask(DeviceConnectController bleWorkflow) {
        this.controller = bleWorkflow;
    }

    @Override
    public void run() {
        if (!BluetoothManager.getInstance().isBluetoothEnabled()) {
            DeviceConnectController.finishPairingWithInfo(this.controller,
                DeviceConnectController.getDeviceForTimeout(this.controller),
                ConnectResult.FAILED_BLUETOOTH_CLOSE);
            // This early return means no timers are cancelled and no disconnect is requested while
            // Bluetooth is off.
            return;
        }
        DeviceConnectController.finishPairingWithInfo(this.controller,
            DeviceConnectController.getDeviceOnTimeout(this.controller), ConnectResult.TIMEOUT);
        DeviceConnectController.cancelPendingTimers(this.controller);
        DeviceConnectController.requestDisconnect(this.controller, DisconnectStatus.CANCEL);
    }
}
