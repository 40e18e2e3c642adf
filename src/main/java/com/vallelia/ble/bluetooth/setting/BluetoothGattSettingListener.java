package com.vallelia.ble.bluetooth.setting;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Lets a transfer adjust a characteristic (its write type) before it is written.
 */
public class BluetoothGattSettingListener {

    public interface IListener {
        BluetoothGattCharacteristic addParaToCharacteristic(BluetoothGattCharacteristic characteristic);
    }
}
