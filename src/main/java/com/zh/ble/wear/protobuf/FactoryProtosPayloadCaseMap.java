/*
 * Sets up, when the class is first loaded, a lookup from factory payload cases to the numbers 1
 * through 11, indexed by each constant's ordinal so a lookup is one array read.
 */
package com.zh.ble.wear.protobuf;

public class FactoryProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // Any enum constant without an assignment below stays 0, which matches none of the listed
        // numbers.
        PAYLOAD_CASE_MAP = new int[FactoryProtos.SEFactory.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.FILE.ordinal()] = 1;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.HEART_RATE_SWITCH.ordinal()] = 2;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.HEART_RATE_LEAKAGE.ordinal()] = 3;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.HEART_RATE_LEAKAGE_RAW_DATE.ordinal()] = 4;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.LOG_RESPOND.ordinal()] = 5;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.BLUETOOTH_NAME_SETTING.ordinal()] = 6;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.GSENSOR_GEOMAGNETIC_SWITCH.ordinal()] = 7;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.GSENSOR_GEOMAGNETIC_RAW_DATE.ordinal()] = 8;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.TRIAXIAL_SWITCH.ordinal()] = 9;
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.TRIAXIAL_RAW_DATE.ordinal()] = 10;
        // Numbers follow the order of these lines, not the ordinals, so reordering the enum
        // changes only which slot each number lands in.
        PAYLOAD_CASE_MAP[FactoryProtos.SEFactory.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 11;
    }
}
