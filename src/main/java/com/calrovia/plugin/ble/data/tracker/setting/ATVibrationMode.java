/*
 * Vibration modes, each with the byte the device uses; ATSedentarySetting writes getMode and maps
 * a byte it reads back to a mode by matching getMode.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * How the device vibrates for a reminder.
 */
public enum ATVibrationMode {
    Continuous(0),
    Intermittent(1),
    Strong(2),
    Weak(3),
    StrongToWeak(4),
    WeakToStrong(5);

    private final int mode;

    ATVibrationMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
