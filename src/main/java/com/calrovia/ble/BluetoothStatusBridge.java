/*
 * Forwards Bluetooth status events. Device connection-state changes go to the PushCentre
 * singleton, and adapter status codes go to the LsBleManager passed to the constructor for
 * analysis.
 */
package com.calrovia.ble;

import android.bluetooth.BluetoothDevice;

import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bluetooth.callback.BluetoothStatusListener;
import com.calrovia.ble.push.PushCentre;

public class BluetoothStatusBridge implements BluetoothStatusListener {

    public BluetoothStatusBridge(LsBleManager manager) {
        this.manager = manager;
    }

    public final LsBleManager manager;

    @Override
    public void onDeviceConnectState(BluetoothDevice device, DeviceConnectState connState) {
        PushCentre.getInstance().onDeviceStateChanged(device, connState);
    }

    @Override
    public void onBluetoothStatus(int status) {
        manager.analyseBluetoothStatus(status);
    }

}
