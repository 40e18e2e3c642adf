/*
 * Runs when the 70-second config timer posted by WifiGattCallback.onMessage fires. With Bluetooth
 * off it only logs; otherwise it reports failure code 21, closes GATT and tears down with CANCEL.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.log.LogType;

public class WifiConfigTimeoutTask implements Runnable {
    public final WifiConfigHandler connection;

    public WifiConfigTimeoutTask(WifiConfigHandler connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if(!BluetoothManager2.getInstance().isEnabled()){
            WifiConfigHandler.printLogInfo(connection, WifiConfigHandler.buildSupperLogInfo(connection, WifiConfigHandler.getDeviceMacAddress(connection), "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
            return;
        }
        // The failure is reported first, which sets syncStatus to FREE, so the later teardown does
        // not report a second failure.
        WifiConfigHandler.notifyConfigState(connection, WifiConfigHandler.getBoundDeviceInfo(connection), DeviceConfigState.CONFIG_FAILURE, 21);
        WifiConfigHandler.releaseConnection(connection);
        WifiConfigHandler.disconnect(connection, DisconnectStatus.CANCEL);
    }
}
