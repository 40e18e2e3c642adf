/*
 * Listens for Bluetooth adapter state broadcasts and, when the adapter reports on and an address
 * is bound, asks ControlBleTools to reconnect that device.
 */
package com.zaldevel.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 蓝牙开关监听: once Bluetooth is back on, reconnects the watch the service was bound to.
 */
public class BleReceiver extends BroadcastReceiver {
    private static final String TAG = BleReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // Using ERROR as the default means a missing extra never matches STATE_ON.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        BleLog.info(TAG, "bluetooth state " + state);
        // TextUtils.isEmpty is true for null as well as empty, so no reconnect is tried when
        // nothing is bound.
        if (state == BluetoothAdapter.STATE_ON && !TextUtils.isEmpty(BluetoothService.bindAddress)) {
            ControlBleTools.getInstance().reconnectDevice(BluetoothService.bindName, BluetoothService.bindAddress);
        }
    }
}
