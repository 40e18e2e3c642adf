package com.calrovia.plugin.ble.data.tracker.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a list of week days to and from the repeat bit mask the device uses.
 */
final class ATWeekDays {

    private ATWeekDays() {
    }

    static int toMask(List days) {
        int mask = 0;
        if (days != null) {
            for (Object day : days) {
                if (day instanceof ATWeekDay) {
                    mask |= ((ATWeekDay) day).getMask();
                }
            }
        }
        return mask;
    }

    static List<ATWeekDay> fromMask(int mask) {
        List<ATWeekDay> days = new ArrayList<>();
        for (ATWeekDay day : ATWeekDay.values()) {
            if ((mask & day.getMask()) != 0) {
                days.add(day);
            }
        }
        return days;
    }
}
