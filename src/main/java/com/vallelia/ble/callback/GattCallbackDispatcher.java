/*
 * Fans out GATT characteristic change and write events to every CharacteristicCallback registered
 * in CallbackManager. Each dispatch method takes a fresh copy of that list and calls each callback
 * in registration order on the calling thread, passing its arguments through unchanged.
 */
package com.vallelia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;

/**
 * Gatt回调分发器
 * 处理onCharacteristicChanged和onCharacteristicWrite的统一分发
 */
public class GattCallbackDispatcher {
    
    /**
     * 回调接口
     */
    public interface CharacteristicCallback {
        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    }

    /**
     * 分发特征值改变回调
     */
    public static void dispatchCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Because a copy is taken per event, a callback may unregister itself inside the loop
        // without disturbing the iteration.
        List<CharacteristicCallback> callbacks = CallbackManager.getInstance().getCharacteristicCallbacks();
        for (CharacteristicCallback callback : callbacks) {
            callback.onCharacteristicChanged(gatt, characteristic);
        }
    }

    /**
     * 分发特征值写入回调
     */
    public static void dispatchCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // status is forwarded exactly as received with no check here, so each callback interprets
        // success or failure codes itself.
        List<CharacteristicCallback> callbacks = CallbackManager.getInstance().getCharacteristicCallbacks();
        for (CharacteristicCallback callback : callbacks) {
            callback.onCharacteristicWrite(gatt, characteristic, status);
        }
    }
}
