/*
 * Bundles one GATT operation: the connection, its device address, the target characteristic, the
 * command packet to send, an action tag and a ready flag. The packet constructor looks up the
 * characteristic by the packet's characteristic UUID among the connection's services and sets its
 * write type from the packet, so the services must already be discovered or the characteristic
 * stays null. The service and characteristic UUID getters return null instead of throwing when no
 * characteristic is set, which lets describe and toString run on partly filled messages.
 */
package com.calrovia.ble.gatt.model;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.packet.CommandPacket;
import com.calrovia.ble.util.AddressUtils;

import java.util.UUID;

@SuppressLint("NewApi")
public class BluetoothGattMessage {

    private int status;
    private int newState;
    private int rssi;
    private BluetoothGatt gatt;
    private String macAddress;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;
    private CharacteristicStatus action;
    private String label;
    private CommandPacket dataPacket;
    /**
     * Starts true; only setReady changes it.
     */
    private boolean ready = true;

    /**
     * Leaves characteristic, packet and action null until the setters fill them in.
     */
    public BluetoothGattMessage(BluetoothGatt gatt) {
        this.gatt = gatt;
        if (null != gatt && null != gatt.getDevice()) {
            this.macAddress = this.gatt.getDevice().getAddress();
        }
    }

    public BluetoothGattMessage(BluetoothGatt mBluetoothGatt, CommandPacket mPacket) {
        this.gatt = mBluetoothGatt;
        this.dataPacket = mPacket;
        if (null != gatt && null != gatt.getDevice()) {
            this.macAddress = gatt.getDevice().getAddress();
        }
        if (null != mPacket && null != mBluetoothGatt) {
            // A null result leaves characteristic null, so the write type step below is skipped.
            this.characteristic = CharacteristicUtils.findCharacteristic(mBluetoothGatt.getServices(), mPacket.getCharacteristicUuid());
            if (null != characteristic) {
                // Any packet write type other than 1 maps to 2; for example, 0 and 3 both become
                // write with response.
                int writeType = (1 == mPacket.getWriteType()) ? 1 : 2;// 1: write without response  2: write with response
                characteristic.setWriteType(writeType);
            }
        }
    }


    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public void setAction(CharacteristicStatus action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public CharacteristicStatus getAction() {
        return action;
    }


    public CommandPacket getDataPacket() {
        return dataPacket;
    }

    /**
     * Returns the address captured in the constructor, which is null when the gatt or its device
     * was null.
     */
    public String getMacAddress() {
        return macAddress;
    }

    public boolean isReady() {
        return ready;
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        // Shorter than toString: it leaves out status, newState, rssi, address and descriptor, and
        // formats gatt through AddressUtils instead of its own toString.
        sb.append("BluetoothGattMessage [gatt=").append(AddressUtils.format(gatt)).append(", service=").append(AddressUtils.format(getServiceUuid())).append(", characteristic=").append(AddressUtils.format(getCharacteristicUuid())).append(", action=").append(action).append(", dataPacket=").append(dataPacket).append("]");
        return sb.toString();
    }

    public UUID getCharacteristicUuid() {
        if (characteristic == null) {
            return null;
        }
        return characteristic.getUuid();
    }

    public UUID getServiceUuid() {
        if (characteristic == null) {
            return null;
        }
        // Guards a characteristic that has no service, so the result is null rather than an
        // exception.
        if (characteristic.getService() == null) {
            return null;
        }
        return characteristic.getService().getUuid();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BluetoothGattMessage [status=").append(status).append(", newState=").append(newState).append(", rssi=").append(rssi).append(", gatt=").append(gatt).append(", macAddress=").append(macAddress).append(", service=").append(AddressUtils.format(getServiceUuid())).append(", characteristic=").append(AddressUtils.format(getCharacteristicUuid())).append(", descriptor=").append(descriptor).append(", action=").append(this.action).append(", dataPacket=").append(this.dataPacket).append("]");
        return builder.toString();
    }
}
