/*
 * Maps each alarm entry kind to its integer code and looks a constant up from a code by scanning
 * all of them in order.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Kind of alarm entry.
 */
public enum ATEventReminderType {
    AlarmClock(0),
    Sleep(1);

    private final int type;

    ATEventReminderType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unknown code, such as 2, returns null, so callers must check the result before using it.
     */
    public static ATEventReminderType getReminderType(int type) {
        for (ATEventReminderType item : values()) {
            if (item.type == type) {
                return item;
            }
        }
        return null;
    }
}
