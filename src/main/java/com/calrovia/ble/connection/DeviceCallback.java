/*
 * Base listener for events from a device session: characteristic status changes, discovered
 * services, text messages, connection state changes, and data received or written. Every method is
 * an empty no-op, so a subclass such as UpgradeDeviceCallback overrides only the events it needs.
 */
package com.calrovia.ble.connection;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.packet.ResponseType;

import java.util.UUID;

public abstract class DeviceCallback {
    public void onCharacteristicStatus(CharacteristicStatus characteristicStatus, boolean flag, UUID serviceUuid, UUID characteristicUuid) {
    }

    public void onServicesDiscovered(LsDeviceGattService lsDeviceGattService) {
    }

    public void onMessage(String message) {
    }

    public void onConnectStateChanged(String deviceAddress, DeviceConnectState deviceConnectState) {
    }

    public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
    }

    /**
     * Variant of onDataReceived that also carries a ResponseType for the data.
     */
    public void onDataReceivedWithResult(UUID serviceUuid, UUID characteristicUuid, byte[] data, ResponseType responseType) {
    }

    public void onDataWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
    }
}
