/*
 * Fixed identifiers for the watch's GATT layout. Each service takes a 0xfe?0 slot of the Bluetooth
 * base UUID, and its characteristics take the values just above it. The advertisement's
 * service-data key reuses the proto service value.
 */
package com.zaldevel.ble;

import java.util.UUID;

/**
 * GATT services and characteristics of the watch. The proto service carries the wear protocol:
 * commands, replies (data), sport records and large files (theme); the others are the watch's
 * further channels.
 */
public class BleUuids {
    /**
     * Standard Client Characteristic Configuration descriptor, written on a characteristic to
     * switch its notifications on.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Parent of the four characteristics below, 0xfe01 to 0xfe04. Its value equals
     * serviceDataUuid, so scan matching and service lookup use one number.
     */
    public static final UUID PROTO_SERVICE = UUID.fromString("0000fe00-0000-1000-8000-00805f9b34fb");
    public static final UUID PROTO_CMD = UUID.fromString("0000fe01-0000-1000-8000-00805f9b34fb");
    public static final UUID PROTO_DATA = UUID.fromString("0000fe02-0000-1000-8000-00805f9b34fb");
    public static final UUID PROTO_SPORT = UUID.fromString("0000fe03-0000-1000-8000-00805f9b34fb");
    public static final UUID PROTO_THEME = UUID.fromString("0000fe04-0000-1000-8000-00805f9b34fb");

    /**
     * Each further service is paired with one notify characteristic a step above it, e.g. 0xfe10
     * with 0xfe11.
     */
    public static final UUID MAIN_SERVICE = UUID.fromString("0000fe10-0000-1000-8000-00805f9b34fb");
    public static final UUID MAIN_NOTIFY = UUID.fromString("0000fe11-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_SERVICE = UUID.fromString("0000fe20-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_NOTIFY = UUID.fromString("0000fe21-0000-1000-8000-00805f9b34fb");
    public static final UUID ALT_SERVICE = UUID.fromString("0000fe30-0000-1000-8000-00805f9b34fb");
    public static final UUID ALT_NOTIFY = UUID.fromString("0000fe31-0000-1000-8000-00805f9b34fb");
    public static final UUID EXTRA_SERVICE = UUID.fromString("0000fe40-0000-1000-8000-00805f9b34fb");
    public static final UUID EXTRA_NOTIFY = UUID.fromString("0000fe41-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_SERVICE = UUID.fromString("0000fe50-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_NOTIFY = UUID.fromString("0000fe51-0000-1000-8000-00805f9b34fb");

    // 广播里的厂商服务数据 (device type in bytes 6-7)
    public static final UUID serviceDataUuid = UUID.fromString("0000fe00-0000-1000-8000-00805f9b34fb");
}
