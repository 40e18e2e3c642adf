/*
 * Holds two lookup tables that turn enum values into case numbers for switch statements, one for
 * ConnectResult and one for SyncStep. Each is indexed by ordinal, sized to the enum's values, and
 * filled when the class is initialised, with one try per constant. A NoSuchFieldError from an
 * absent constant is swallowed and its slot stays 0, which a switch sends to its default branch.
 * GattEventListener's disconnect handling reads the SyncStep table.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.protocol.SyncStep;

public class StatusSwitchMap {

    /**
     * REGISTER_FAIL through TIMEOUT map to 1 to 6 in the order listed below. DEFAULT is not
     * listed, so it maps to 0.
     */
    public static final int[] $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult;
    /**
     * Thirteen steps map to 1 to 13, with WRITE_DISCONNECT as 1. GattEventListener's disconnect
     * switch handles only case 1, so every other step takes its default branch.
     */
    public static final int[] $SwitchMap$com$calrovia$ble$device$flow$SyncStep;

    static {
        $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult = new int[ConnectResult.values().length];
        try {
            $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult[ConnectResult.REGISTER_FAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult[ConnectResult.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult[ConnectResult.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult[ConnectResult.FAILED_USER_CANCEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult[ConnectResult.FAILED_BLUETOOTH_CLOSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$connect$pairing$ConnectResult[ConnectResult.TIMEOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // This table is built after the ConnectResult one in the same static block. Each
        // assignment has its own try, so one absent step does not stop the rest from filling.
        $SwitchMap$com$calrovia$ble$device$flow$SyncStep = new int[SyncStep.values().length];
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_DISCONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.READ_DEVICE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.READ_FEATURE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.REQUEST_DEVICE_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_REGISTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_AUTH_RESPONSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.REQUEST_BIND_STATE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_BIND_NOTICE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_USER_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.REQUEST_UNBIND_STATE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_UNBIND_NOTICE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_UTC_TIME.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
    }
}
