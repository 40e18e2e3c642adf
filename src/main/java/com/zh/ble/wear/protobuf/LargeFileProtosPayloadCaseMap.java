/*
 * Builds at class load an ordinal-indexed table mapping six large-file payload cases to the
 * numbers 1 through 6.
 */
package com.zh.ble.wear.protobuf;

public class LargeFileProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // One slot per enum constant, so every ordinal is in range; unassigned constants read as
        // 0.
        PAYLOAD_CASE_MAP = new int[LargeFileProtos.SELargeFile.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[LargeFileProtos.SELargeFile.PayloadCase.PREPARE_OTA_REQUEST.ordinal()] = 1;
        PAYLOAD_CASE_MAP[LargeFileProtos.SELargeFile.PayloadCase.PREPARE_OTA_RESPONSE.ordinal()] = 2;
        PAYLOAD_CASE_MAP[LargeFileProtos.SELargeFile.PayloadCase.DAYS.ordinal()] = 3;
        PAYLOAD_CASE_MAP[LargeFileProtos.SELargeFile.PayloadCase.AGPS_STATE.ordinal()] = 4;
        PAYLOAD_CASE_MAP[LargeFileProtos.SELargeFile.PayloadCase.BREAKPOINT_CONTINUATION.ordinal()] = 5;
        PAYLOAD_CASE_MAP[LargeFileProtos.SELargeFile.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 6;
    }
}
