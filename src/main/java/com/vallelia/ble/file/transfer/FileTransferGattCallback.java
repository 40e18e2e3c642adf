/*
 * Watches characteristic notifications and stops the transfer's timer when the first byte of a
 * value is the command 0xD1. Write results are ignored.
 */
package com.vallelia.ble.file.transfer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.vallelia.ble.callback.GattCallbackDispatcher;

/**
 * Char callback listener
 */
public class FileTransferGattCallback implements GattCallbackDispatcher.CharacteristicCallback {

    public final NotificationPermissionUtils transfer;

    public FileTransferGattCallback(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            return;
        }
        // Null or empty values are skipped, so reading index 0 cannot fail.
        if (characteristic.getValue() != null && characteristic.getValue().length > 0) {
            // Masking turns the signed byte into 0 to 255. Byte -47 becomes 209, which is 0xD1.
            // Without the mask it would stay -47 and never match.
            int cmd = characteristic.getValue()[0] & 0xff;
            if (cmd == 0xD1) {
                NotificationPermissionUtils.getTimer(transfer).stop();
            }
        }

    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }


}
