package com.calrovia.ble.bean.constant;

/**
 * What a device asks of the app while pairing (PairCallback.onDeviceOperationCommandUpdate).
 */
public enum OperationCommand {
    CMD_DEVICE_ID,
    CMD_RANDOM_NUMBER,
    CMD_PAIRED_CONFIRM
}
