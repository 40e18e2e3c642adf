package com.calrovia.ble.bean.constant;

/**
 * Steps of a firmware upgrade as reported to OnDeviceUpgradeListener.
 */
public enum DeviceUpgradeStatus {
    UNKNOWN,
    CONNECT_DEVICE,
    ENTER_UPGRADE_MODE,
    CONNECT_UPGRADE_MODE_DEVICE,
    UPGRADING,
    UPGRADE_SUCCESS,
    UPGRADE_FAILURE
}
