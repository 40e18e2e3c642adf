/*
 * Fills, when the class is loaded, a table indexed by sporting payload case ordinal, giving the
 * listed cases the numbers 1 through 8.
 */
package com.zh.ble.wear.protobuf;

public class SportingProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // Reading an ordinal goes straight to its slot; a constant left out below would yield 0
        // instead of a case number.
        PAYLOAD_CASE_MAP = new int[SportingProtos.SESporting.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.SPORT_STATUS.ordinal()] = 1;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.SPORT_REQUEST.ordinal()] = 2;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.SPORT_RESPONSE.ordinal()] = 3;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.PHONE_SPORT_DATA.ordinal()] = 4;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.WEAR_SPORT_DATA.ordinal()] = 5;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.ECG_DATA.ordinal()] = 6;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.ECG_CALIBRATION_DATA.ordinal()] = 7;
        PAYLOAD_CASE_MAP[SportingProtos.SESporting.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 8;
    }
}
