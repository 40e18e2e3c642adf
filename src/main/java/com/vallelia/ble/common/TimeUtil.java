package com.vallelia.ble.common;

import java.util.Calendar;
import java.util.Date;

/**
 * A day's bounds in local time, for the records' date queries; month is 1 to 12, as the device gives it.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static Date getStartDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTime();
    }

    public static Date getEndDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
