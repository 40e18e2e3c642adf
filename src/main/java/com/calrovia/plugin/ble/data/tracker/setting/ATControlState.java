package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Device controls the app can trigger.
 */
public enum ATControlState {
    Restart(1),
    Reset(2);

    private final int state;

    ATControlState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
