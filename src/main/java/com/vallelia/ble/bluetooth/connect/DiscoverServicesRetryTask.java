/*
 * Restarts GATT service discovery for a connection; if the stack refuses to start it, the callback
 * hears a normal-notify failure and the connection is cleaned up.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothGatt;

import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.logs.LogTool;

public class DiscoverServicesRetryTask implements Runnable {
   public final  BaseConnect connection;
   public final  BluetoothGatt gatt;

    public DiscoverServicesRetryTask(BaseConnect connection, BluetoothGatt gatt) {
        this.connection = connection;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        // On Android, discoverServices only reports whether discovery started; the discovered
        // services arrive later through the GATT callback.
        if (!gatt.discoverServices()) {
            LogTool.w(BluetoothConstants.TAG, "[BaseConnect:connectionStateChange()] discover services failed again");
            BaseConnect.getCallback(connection).onNormalNotifyFailed();
            BaseConnect.cleanup(connection);
        }
    }
}
