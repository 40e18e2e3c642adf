/*
 * Declares what a GATT link manager built on BaseManager must provide. It is set up with a
 * context, a Handler and a connection listener. It has lifecycle hooks for connect, disconnect,
 * cancel and reconnect permission. Characteristic reads, writes and change notifications, MTU
 * changes, characteristic status changes and operation timeouts are delivered through its post
 * methods. Two getters report the write characteristic's status and the current status as strings.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
import com.calrovia.plugin.ble.link.logging.BaseManager;

import java.util.UUID;

public abstract class GattLinkBase extends BaseManager  {
    public abstract void init(Context context, Handler handler, GattConnectionListener gattListener);

    public abstract String getWriteCharacteristicStatus();

    public abstract String getCurrentStatus();

    public abstract void onDisconnect(GattState state);

    public abstract void postHandleMessage(Message msg);

    public abstract void postPushMessage(DeviceConfig command);

    public abstract boolean getReconnectPermission(int ctrlStatus);

    public abstract void postCharacteristicActionStateChange(CharacteristicAction action, UUID service, UUID characteristic);

    public abstract boolean isEnableLogUpgradeFileAllData(UUID characteristic, int type, byte[] buffer);

    public abstract void onCancel(int ctrlStatus);


    public abstract void postCharacteristicChange(UUID service, UUID characteristic, byte[] value);

    public abstract void postGattOperationTimeout(CharacteristicAction characteristicAction, GattErrorCode gattErrorCode);

    public abstract void onConnected(GattClient connection, GattConnection gatt, int status);

    public abstract void postMtuChanged(BluetoothGatt gatt, int mtu, int status);

    /**
     * The write result arrives with the raw value, so the implementation sees frame index, frame
     * count and success for each frame written.
     */
    public abstract void postCharacteristicWrite(UUID service, UUID characteristic, byte[] value, CharacteristicWriteResult writeResult);

    public abstract void postCharacteristicRead(UUID service, UUID characteristic, byte[] value);
}
