package com.calrovia.plugin.ble.data.tracker.config;

/**
 * Light-sleep wake-up of an alarm: on or off, and how many minutes before the alarm it may wake.
 */
public class ATSleepWakeup {
    private boolean enable;
    private int wakeupTime;

    public ATSleepWakeup(boolean enable, int wakeupTime) {
        this.enable = enable;
        this.wakeupTime = wakeupTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getWakeupTime() {
        return wakeupTime;
    }

    @Override
    public String toString() {
        return "ATSleepWakeup{enable=" + enable + ", wakeupTime=" + wakeupTime + '}';
    }
}
