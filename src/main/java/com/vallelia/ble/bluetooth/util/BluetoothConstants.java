package com.vallelia.ble.bluetooth.util;

/**
 * Log tag of the device SDK's connection layer.
 */
public final class BluetoothConstants {
    public static final String TAG = "IDO_BLE";

    private BluetoothConstants() {
    }
}
