/*
 * Its single method is an empty default that a subclass overrides.
 */
package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;

/**
 * Devices found by LsBleManager.searchLsDevice.
 */
public abstract class SearchCallback {

    public void onSearchResults(LsDeviceInfo deviceInfo) {
    }
}
