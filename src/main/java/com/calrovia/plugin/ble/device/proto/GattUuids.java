package com.calrovia.plugin.ble.device.proto;

import java.util.UUID;

/**
 * Services and characteristics of the devices the plugin speaks to.
 */
public final class GattUuids {

    public static final UUID DEVICEINFO_SERVICE_UUID = uuid("180A");

    /** Activity trackers (A5 protocol): notifications on A501, writes to A502. */
    public static final UUID SERVICE_UUID_A5 = uuid("A500");
    public static final UUID CHARACTERISTIC_UUID_A5_NOTIFY = uuid("A501");
    public static final UUID CHARACTERISTIC_UUID_A5_WRITE = uuid("A502");

    /** Scales and blood pressure monitors (A6 protocol). */
    public static final UUID SERVICE_UUID_SCALE_A6 = uuid("A600");
    public static final UUID CHARACTERISTIC_UUID_A6_NOTIFY = uuid("A620");
    public static final UUID CHARACTERISTIC_UUID_A6_WRITE = uuid("A624");
    public static final UUID CHARACTERISTIC_UUID_A6_WRITE_ACK = uuid("A625");
    public static final UUID CHARACTERISTIC_UUID_A6_BATTERY = uuid("A640");
    public static final UUID CHARACTERISTIC_UUID_A6_FEATURE = uuid("A641");

    /** Firmware upgrade service: notifications on A701, writes to A702. */
    public static final UUID APOLLO_DEVICE_DFU_SERVICE_UUID = uuid("A700");
    public static final UUID CHARACTERISTIC_UUID_DFU_NOTIFY = uuid("A701");
    public static final UUID CHARACTERISTIC_UUID_DFU_WRITE = uuid("A702");

    private GattUuids() {
    }

    /**
     * The full UUID of a 16-bit Bluetooth UUID given as four hex digits.
     */
    public static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }
}
