package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;

/**
 * Receives what the sync service reports: connection states, device information and the records
 * each kind of device uploads. Every method is an empty default.
 */
public abstract class OnSyncingListener {

    public void onStateChanged(String broadcastId, LSConnectState state) {
    }

    public void onDeviceInformationUpdate(String broadcastId, LSDeviceInfo deviceInfo) {
    }

    public void onActivityTrackerDataUpdate(String broadcastId, int cmd, ATDeviceData data) {
    }

    public void onScaleWeightDataUpdate(String broadcastId, LSScaleWeight weight) {
    }

    public void onBloodPressureDataUpdate(String broadcastId, LSBloodPressure bloodPressure) {
    }
}
