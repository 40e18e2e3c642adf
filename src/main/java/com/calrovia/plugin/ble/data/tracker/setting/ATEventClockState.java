package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * State of an alarm entry; Remove deletes it on the device.
 */
public enum ATEventClockState {
    Disable(0),
    Enable(1),
    Remove(2);

    private final int state;

    ATEventClockState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static ATEventClockState getEventClockState(int state) {
        for (ATEventClockState item : values()) {
            if (item.state == state) {
                return item;
            }
        }
        return null;
    }
}
