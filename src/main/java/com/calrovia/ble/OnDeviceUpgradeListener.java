package com.calrovia.ble;

import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;

/**
 * Progress of LsBleManager.upgradeDeviceFirmware.
 */
public abstract class OnDeviceUpgradeListener {

    /** errorCode is 0 unless the status is UPGRADE_FAILURE. */
    public void onDeviceUpdradeStateChange(String macAddress, DeviceUpgradeStatus status, int errorCode) {
    }

    /** Percent of the firmware file written. */
    public void onDeviceUpgradeProcess(int percent) {
    }
}
