package com.calrovia.ble.bean.constant;

/**
 * The app's answer to a paired-confirm request.
 */
public enum PairedConfirmState {
    PAIRING_SUCCESS,
    PAIRING_FAILED
}
