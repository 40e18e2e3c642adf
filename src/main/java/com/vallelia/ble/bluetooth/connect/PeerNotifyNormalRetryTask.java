/*
 * Tries once more to enable the peer device's normal notifications on a GATT handle. On refusal
 * the failure is reported through BaseConnect before the warning is logged, the reverse of the
 * health task's order. An accepted attempt is only logged.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothGatt;

import com.vallelia.ble.bluetooth.util.BluetoothConstants;
import com.vallelia.ble.bluetooth.util.PeerNotifyUtil;
import com.vallelia.ble.logs.LogTool;

public class PeerNotifyNormalRetryTask implements Runnable {
   public final  BaseConnect connection;
   public final  BluetoothGatt gatt;

    public PeerNotifyNormalRetryTask(BaseConnect connection, BluetoothGatt gatt) {
        this.connection = connection;
        this.gatt = gatt;
    }

    @Override
    public void run() {
        if (!PeerNotifyUtil.enableNormalNotify(gatt, true)) {
            BaseConnect.notifyNormalFailed(connection);
            LogTool.w(BluetoothConstants.TAG, "[BaseConnect] enablePeerDeviceNotifyNormal reEnable failed");
        } else {
            LogTool.d(BluetoothConstants.TAG, "[BaseConnect] enablePeerDeviceNotifyNormal reEnable ok");
        }
    }
}
