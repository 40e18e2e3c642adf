/*
 * Stand-in for com.realsil.sdk.dfu.DfuException (Realtek DFU SDK, not served): a DFU failure with its
 * error number.
 */
package com.realsil.sdk.dfu;

public class DfuException extends Exception {
    private final int errorNumber;

    public DfuException(int errorNumber) {
        super("DfuException: " + errorNumber);
        this.errorNumber = errorNumber;
    }

    public DfuException(String message, int errorNumber) {
        super(message);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }
}
