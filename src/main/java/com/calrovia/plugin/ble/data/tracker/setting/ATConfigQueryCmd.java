package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Configuration items the app can ask the device for; the value is the item byte of query and reply.
 */
public enum ATConfigQueryCmd {
    UserInfo(1),
    AlarmClock(2),
    SedentaryRemind(3),
    IncomingCallRemind(4),
    VibrationIntensity(5),
    DisplayBrightness(6),
    Settings(7),
    Flash(8);

    private final int value;

    ATConfigQueryCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATConfigQueryCmd getConfigQueryItem(int value) {
        for (ATConfigQueryCmd item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
