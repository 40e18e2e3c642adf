package com.calrovia.ble.bean.constant;

/**
 * What LsBleManager is busy with.
 */
public enum ManagerStatus {
    FREE,
    DEVICE_SEARCH,
    DEVICE_PAIR,
    DATA_RECEIVE,
    UPGRADE_FIRMWARE_VERSION,
    DEVICE_UNBIND,
    SEND_CALL_MESSAGE
}
