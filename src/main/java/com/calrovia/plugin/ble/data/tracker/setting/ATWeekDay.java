package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Days of the week; a repeat set is sent as a bit mask with Monday as bit 0.
 */
public enum ATWeekDay {
    Monday(1),
    Tuesday(2),
    Wednesday(4),
    Thursday(8),
    Friday(16),
    Saturday(32),
    Sunday(64);

    private final int mask;

    ATWeekDay(int mask) {
        this.mask = mask;
    }

    public int getMask() {
        return mask;
    }
}
