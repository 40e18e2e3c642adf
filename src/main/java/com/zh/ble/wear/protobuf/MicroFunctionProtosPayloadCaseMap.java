/*
 * Precomputes, when the class loads, an ordinal-indexed table that gives each listed
 * micro-function payload case its own number from 1 to 11, letting a branch on the case use a
 * plain int lookup.
 */
package com.zh.ble.wear.protobuf;

public class MicroFunctionProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // The length comes from values() rather than a fixed 11, so adding a constant to the enum
        // cannot push an ordinal past the end of the array; the new constant simply maps to 0.
        PAYLOAD_CASE_MAP = new int[MicroFunctionProtos.SEMicroFunction.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.FIND_PHONE_MODE.ordinal()] = 1;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.PHOTOGRAPH_MODE.ordinal()] = 2;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.BASIC_DATA_MODE.ordinal()] = 3;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.BASIC_DATA.ordinal()] = 4;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.WIDGET_LIST.ordinal()] = 5;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.APPLICATION_LIST.ordinal()] = 6;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.QUICK_WIDGET_LIST.ordinal()] = 7;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.SPORT_ICON_LIST.ordinal()] = 8;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.SPORT_OTHER_LIST.ordinal()] = 9;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.SPORT_ICON_INFOWEAR_LIST.ordinal()] = 10;
        PAYLOAD_CASE_MAP[MicroFunctionProtos.SEMicroFunction.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 11;
    }
}
