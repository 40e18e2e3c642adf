/*
 * Routes each non-empty characteristic notification either to the FirmwareLogger singleton, when
 * that singleton recognizes the bytes as a firmware log, or to ProtocolHandler.dispatch as a
 * protocol packet. Write completions go to ProtocolHandler.onWriteComplete without looking at
 * gatt, characteristic or status.
 */
package com.vallelia.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.vallelia.ble.callback.GattCallbackDispatcher;
import com.vallelia.ble.common.CommonUtil;
import com.vallelia.ble.firmware.log.FirmwareLogger;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

public final class GattEventHandler implements GattCallbackDispatcher.CharacteristicCallback {

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Null or empty values are dropped before any handler sees them, which also keeps value[0]
        // below from throwing.
        if (value == null || value.length == 0) {
            return;
        }

        if (FirmwareLogger.getInstance().isFirmwareLog(value)) {
            FirmwareLogger.getInstance().handleLog(value);
        } else {
            // Short packets are padded to 20 bytes, except those starting with 0x33
            if (value.length < 20 && value[0] != 0x33) {
                // A new byte array starts all zero, so any positions copyBytes does not fill reach
                // dispatch as 0.
                byte[] fullValue = new byte[20];
                CommonUtil.copyBytes(value, fullValue);
                ProtocolHandler.dispatch(fullValue);
            } else {
                ProtocolHandler.dispatch(value);
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        ProtocolHandler.onWriteComplete();
    }
}
