package com.calrovia.plugin.ble;

/**
 * Result of a setting push, query or file push, for both SDK generations (LSBluetoothManager and
 * LsBleManager). Every method is an empty default.
 */
public abstract class OnSettingListener {

    public void onSuccess(String macAddress) {
    }

    public void onFailure(int errorCode) {
    }

    /**
     * Data the device answered a setting or query with; by default handed on to onConfigInfo,
     * which LsBleManager's listeners override.
     */
    public void onDataUpdate(Object data) {
        onConfigInfo(data);
    }

    public void onConfigInfo(Object info) {
    }

    public void onProgressUpdate(String macAddress, int progress) {
    }

    public void onStateChanged(String macAddress, int state, int errorCode) {
    }
}
