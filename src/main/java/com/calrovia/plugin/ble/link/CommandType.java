/*
 * Kinds of command a push message carries, each paired with a code from 0x00 to 0x06.
 */
package com.calrovia.plugin.ble.link;

public enum CommandType {
    Unknown(0x00),
    Read(0x01),
    Write(0x02),
    Enable(0x03),
    Disable(0x04),
    FileUpdating(0x05),
    CancelFileUpdating(0x06);

    private int code;

    CommandType(int code) {
        this.code = code;
    }
}
