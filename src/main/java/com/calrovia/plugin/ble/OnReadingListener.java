package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.tracker.ATBatteryInfo;

/**
 * Result of a read request. Every method is an empty default.
 */
public abstract class OnReadingListener {

    public void onDeviceBatteryInfoUpdate(String macAddress, ATBatteryInfo batteryInfo) {
    }

    public void onFailure(int errorCode) {
    }
}
