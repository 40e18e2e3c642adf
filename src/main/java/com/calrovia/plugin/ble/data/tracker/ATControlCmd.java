package com.calrovia.plugin.ble.data.tracker;

/**
 * Controls the device sends to the phone; Volume is sent with the top bit set and is not matched
 * by code.
 */
public enum ATControlCmd {
    Unknown(0x00),
    PlayMusic(0x01),
    PauseMusic(0x02),
    PreviousMusic(0x03),
    NextMusic(0x04),
    Hangup(0x05),
    Volume(0x80);

    private final int value;

    ATControlCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATControlCmd getControlCmd(int value) {
        for (ATControlCmd cmd : values()) {
            if (cmd.value == value) {
                return cmd;
            }
        }
        return Unknown;
    }
}
