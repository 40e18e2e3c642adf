/*
 * Fills, at class load, a device payload case table indexed by enum ordinal, giving each listed
 * case a distinct number from 1 to 3.
 */
package com.zh.ble.wear.protobuf;

public class DeviceProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        PAYLOAD_CASE_MAP = new int[DeviceProtos.SEDevice.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[DeviceProtos.SEDevice.PayloadCase.DEVICE_INFO.ordinal()] = 1;
        PAYLOAD_CASE_MAP[DeviceProtos.SEDevice.PayloadCase.DEVICE_BATTERY_STATUS.ordinal()] = 2;
        PAYLOAD_CASE_MAP[DeviceProtos.SEDevice.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 3;
    }
}
