package com.calrovia.ble.bean.constant;

/**
 * Kinds of device a search looks for; the value is the device type code the device advertises.
 */
public enum DeviceType {
    WEIGHT_SCALE("01"),
    FAT_SCALE("02"),
    HEIGHT_RULER("03"),
    PEDOMETER("04"),
    SPHYGMOMANOMETER("08"),
    KITCHEN_SCALE("09");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
