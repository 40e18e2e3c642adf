/*
 * Receives link and GATT connection changes for a device identified by its MAC.
 */
package com.calrovia.plugin.ble.link;

import android.bluetooth.BluetoothGatt;

public interface LinkCallback {
    void onConnectionChanged(String deviceMac, boolean connected);
    void onGattStateChanged(String deviceMac, BluetoothGatt gatt, boolean connected);
}
