package com.zaldevel.ble.parsing;

/**
 * Outcome of one command sent to the watch.
 */
public enum SendCmdState {
    SUCCEED,
    NOT_SUPPORT,
    DEPENDENCY_NOT_READY,
    FAILED,
    PARAM_ERROR,
    TIMEOUT,
    UNINITIALIZED,
    UNKNOWN
}
