/*
 * Stand-in for com.realsil.sdk.dfu.DfuConstants (Realtek DFU SDK, not served): names of OTA modes,
 * states and IC types for the logs.
 */
package com.realsil.sdk.dfu;

public class DfuConstants {
    public static final int OTA_MODE_SILENT_FUNCTION = 16;
    public static final int OTA_MODE_NORMAL_FUNCTION = 0;
    public static final int OTA_MODE_AUTOMATIC = 18;

    public static String parseOtaMode(int mode) {
        switch (mode) {
            case OTA_MODE_NORMAL_FUNCTION:
                return "NORMAL_FUNCTION(" + mode + ")";
            case OTA_MODE_SILENT_FUNCTION:
                return "SILENT_FUNCTION(" + mode + ")";
            case OTA_MODE_AUTOMATIC:
                return "AUTOMATIC(" + mode + ")";
            default:
                return "UNKNOWN_MODE(" + mode + ")";
        }
    }

    public static String parseOtaState(int state) {
        return String.format(java.util.Locale.US, "0x%04X", state);
    }

    public static String parseIcType(int icType) {
        return "IC_TYPE(" + icType + ")";
    }
}
