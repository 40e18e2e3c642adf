/*
 * Runnable that cancels a pending connection on a BleConnector. With Bluetooth off it only logs
 * that the request went unhandled; otherwise it clears the connect request and disconnects with
 * status CANCEL.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.log.LogType;

public class CancelConnectTask implements Runnable {

    public final BleConnector connection;

    public CancelConnectTask(BleConnector connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (!BluetoothManager2.getInstance().isEnabled()) {
            BleConnector.printReconnectLog(this.connection, BleConnector.createReconnectLogInfo(this.connection, BleConnector.getMacForReconnectLog(this.connection), "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
            // Returning here leaves the connect request in place, because clearing happens only on
            // the enabled path.
            return;
        }
        BleConnector.clearConnectRequest(this.connection);
        BleConnector.disconnectWithStatus(this.connection, DisconnectStatus.CANCEL, -1);
    }
}
