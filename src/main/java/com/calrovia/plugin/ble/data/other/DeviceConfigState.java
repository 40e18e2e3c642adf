package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName: DeviceConfigState
 * @Description:
 * 设备配网状态
 */
public enum DeviceConfigState {
    /**
     * Configuration outcome. UNKNOWN is used before any result is known.
     */
    UNKNOWN, CONFIG_SUCCESS, CONFIG_FAILURE
}
