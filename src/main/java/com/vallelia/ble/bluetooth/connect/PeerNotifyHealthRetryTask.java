/*
 * Tries once more to enable the peer device's health notifications on a GATT handle. A refused
 * attempt is logged and then reported through BaseConnect as a health-notify failure, while an
 * accepted one is only logged. Nothing here repeats the attempt a further time.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothGatt;

import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.bluetooth.util.PeerNotifyUtil;
import com.vallelia.ble.logs.LogTool;

public class PeerNotifyHealthRetryTask implements Runnable {
   public final  BaseConnect connection;
   public final  BluetoothGatt gatt;

    public PeerNotifyHealthRetryTask(BaseConnect connection, BluetoothGatt gatt) {
        this.connection = connection;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        if (!PeerNotifyUtil.enableHealthNotify(gatt, true)) {
            LogTool.w(BluetoothConstants.TAG, "[BaseConnect] enablePeerDeviceNotifyHealth reEnable failed");
            BaseConnect.notifyHealthFailed(connection);
        } else {
            LogTool.d(BluetoothConstants.TAG, "[BaseConnect] enablePeerDeviceNotifyHealth reEnable ok");
        }
    }
}
