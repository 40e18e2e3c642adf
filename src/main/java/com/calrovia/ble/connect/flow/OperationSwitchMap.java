/*
 * Maps each SyncStep to a small case number for switch statements. The array is indexed by ordinal
 * and holds 1 to 12 for the listed steps and 0 for every other step. Each assignment sits in its
 * own try, so a step constant absent at run time raises a NoSuchFieldError that is caught. That
 * slot stays 0 while the remaining slots still fill.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.protocol.SyncStep;

public class OperationSwitchMap {

    /**
     * Sized to SyncStep.values().length when the class is initialised. Looking up a step's ordinal
     * gives its case number: READ_DEVICE_ID gives 1, and SET_INDICATE_FOR_CHARACTERISTICS gives
     * 11.
     */
    public static final int[] $SwitchMap$com$calrovia$ble$device$flow$SyncStep;

    static {
        $SwitchMap$com$calrovia$ble$device$flow$SyncStep = new int[SyncStep.values().length];
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.READ_DEVICE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.CONNECT_DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_AUTH_RESPONSE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.RECEIVE_RANDOM_NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.PROCESSING_PAIRED_RESULTS.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_DISCONNECT.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_RANDOM_NUMBER_CHECK_RESULT.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_PAIR_CONFIRM_RESULT.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.WRITE_VP_PAIR_CONFIRM_RESULT.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.SET_INDICATE_FOR_CHARACTERISTICS.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$calrovia$ble$device$flow$SyncStep[SyncStep.RECEIVE_CONFIRM_PAIR.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
    }
}
