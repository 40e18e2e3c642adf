/*
 * Numbers each manager result so it can travel as an int; getErrorCode turns a number back into a
 * constant.
 */
package com.calrovia.plugin.ble.data;

/**
 * Result codes of the manager's operations (settings, file pushes, upgrades, connections).
 */
public enum LSErrorCode {
    Success(0),
    Unknown(1),
    Uninitialized(2),
    ParameterError(3),
    FileFormatError(4),
    ManagerStateError(5),
    DeviceNotConnected(6),
    DeviceUnsupported(7),
    FileVerificationFailed(8),
    ConfirmTimeout(9),
    LowBattery(10),
    VersionNotMatch(11),
    FileHeaderError(12),
    FlashSaveFailed(13),
    ScanTimeout(14),
    ConnectFailed(15),
    ConnectTimeout(16),
    BluetoothUnavailable(17),
    AbnormalDisconnect(18),
    WriteDataTimeout(19),
    UserCancel(20),
    SettingTimeout(21),
    FileUpdating(22);

    private final int code;

    LSErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Searches values() in declaration order: 15 yields ConnectFailed, and any code outside 0 to
     * 22 yields Unknown, which itself carries code 1, so a caller sees the same constant for both.
     */
    public static LSErrorCode getErrorCode(int code) {
        for (LSErrorCode value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return Unknown;
    }
}
