/*
 * Receives connection-state changes, device details and A3 weight measurements; every method is an
 * empty default, so a subclass overrides only the events it handles.
 */
package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.constant.DeviceConnectState;

/**
 * Events of LsBleManager.startDataReceiveService.
 */
public abstract class ReceiveDataCallback {

    public void onDeviceConnectStateChange(DeviceConnectState state, String broadcastId) {
    }

    /** The device's information, read once it connected. */
    public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
    }

    public void onReceiveWeightData_A3(WeightData_A3 weightData) {
    }
}
