package com.calrovia.ble.bean.constant;

/**
 * How the app answers a device's request for an ID while pairing.
 */
public enum DeviceRegisterState {
    NORMAL_UNREGISTER,
    NORMAL_REGISTER,
    CHECK_REGISTER
}
