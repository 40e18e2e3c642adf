/*
 * Builds, once at class load, a table that turns each bind-account payload case into a small
 * integer, so code can branch on a plain number instead of the enum constant. The table is indexed
 * by ordinal, so each lookup is a single array read.
 */
package com.zh.ble.wear.protobuf;

public class BindAccountProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // Sized from values().length so every ordinal has a slot; a constant not assigned below
        // keeps the default 0, which matches none of the numbers 1 to 9.
        PAYLOAD_CASE_MAP = new int[BindAccountProtos.SEBindAccount.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.REQUEST_BINDING_STATUS.ordinal()] = 1;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.BIND_CHECK.ordinal()] = 2;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.BIND_RESULT.ordinal()] = 3;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.INQUIRY_PAIRING_STATUS.ordinal()] = 4;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.REQUEST_PAIRING_RESULT.ordinal()] = 5;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.VERIFY_USER_NUMBER.ordinal()] = 6;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.VERIFY_RESULT.ordinal()] = 7;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.CLASSIC_BLUETOOTH_STATUS.ordinal()] = 8;
        PAYLOAD_CASE_MAP[BindAccountProtos.SEBindAccount.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 9;
    }

}
