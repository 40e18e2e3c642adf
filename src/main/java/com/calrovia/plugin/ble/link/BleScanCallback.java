/*
 * Abstract scan listener whose three hooks all default to no-ops, so subclasses override only the
 * events they need.
 */
package com.calrovia.plugin.ble.link;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.other.BleScanResults;

public abstract class BleScanCallback {

    public void onComplete() {
    }

    public void onScanResult(BleScanResults result) {

    }

    public  void onDeviceFound(String deviceMac,LSDeviceInfo deviceInfo) {
    }

}
