package com.calrovia.plugin.ble;

/**
 * Result of a setting push, query or file push. Every method is an empty default.
 */
public abstract class OnSettingListener {

    public void onSuccess(String macAddress) {
    }

    public void onFailure(int errorCode) {
    }

    public void onDataUpdate(Object data) {
    }

    public void onProgressUpdate(String macAddress, int progress) {
    }

    public void onStateChanged(String macAddress, int state, int errorCode) {
    }
}
