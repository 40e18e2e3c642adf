package com.calrovia.plugin.ble.data;

/**
 * Kinds of device, with the type code a device reports in its scan record.
 */
public enum LSDeviceType {
    Unknown("00"),
    WeightScale("01"),
    FatScale("02"),
    HeightMeter("03"),
    ActivityTracker("04"),
    BloodPressureMeter("08"),
    KitchenScale("09");

    private final String value;

    LSDeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static LSDeviceType getDeviceType(String value) {
        for (LSDeviceType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return Unknown;
    }
}
