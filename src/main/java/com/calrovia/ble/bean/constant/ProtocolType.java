package com.calrovia.ble.bean.constant;

/**
 * The protocol a device speaks; its name is the protocol type string of LsDeviceInfo.
 */
public enum ProtocolType {
    UNKNOWN,
    A2,
    A3,
    A3_1,
    A3_3,
    A4,
    A5,
    A6,
    STANDARD,
    GENERIC_FAT,
    KITCHEN_PROTOCOL,
    BLOOD_PRESSURE_COMMAND_START_PROTOCOL,
    GLUCOSE_METER_PROTOCOL,
    WECHAT,
    WECHAT_PEDOMETER,
    WECHAT_CALL_PEDOMETER,
    WECHAT_WEIGHT_SCALE,
    WECHAT_GLUCOSE_METER,
    UPGRADE,
    APOLLO_UPGRADE
}
