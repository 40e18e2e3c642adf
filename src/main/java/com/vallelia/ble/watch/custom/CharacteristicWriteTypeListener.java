package com.vallelia.ble.watch.custom;

import android.bluetooth.BluetoothGattCharacteristic;

import com.vallelia.ble.bluetooth.setting.BluetoothGattSettingListener;

/**
 * IListener that sets the write type of the given characteristic to 1
 * (write without response).
 */
public class CharacteristicWriteTypeListener implements BluetoothGattSettingListener.IListener {

    public final AgpsManager agpsManager;

    public CharacteristicWriteTypeListener(AgpsManager agpsManager) {

        this.agpsManager = agpsManager;
    }

    @Override
    public BluetoothGattCharacteristic addParaToCharacteristic(BluetoothGattCharacteristic characteristic) {

        // Write type 1 is BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE. The same instance is
        // changed in place and returned.
        characteristic.setWriteType(1);

        return characteristic;
    }

}
