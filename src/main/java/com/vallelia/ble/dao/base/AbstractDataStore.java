/*
 * Base class for the health data stores. It hands out the shared greenDAO session and turns
 * calendar positions into Date bounds. Each bound is built as text and then parsed, so starts fall
 * at 00:00:00 and ends at 23:59:59 of the given day in the default time zone.
 */
package com.vallelia.ble.dao.base;

import com.vallelia.ble.data.manage.database.DaoSession;
import com.vallelia.ble.db.manager.DaoSessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AbstractDataStore {
    /**
     * Fetched from DaoSessionManager on every call. Nothing is held by this class.
     */
    public DaoSession getDaoSession() {
        return DaoSessionManager.getInstance().getDaoSession();
    }

    /**
     * Returns midnight of the first day of a week counted back from today. With start 1 on a
     * Wednesday (DAY_OF_WEEK 4), weekDay is 3 and the calendar moves back 2 days to Monday; each
     * unit of offset moves another 7 days back.
     */
    public Date getWeekStart(int offset, int start) {
        // The sign of offset is dropped, so -1 and 1 both mean one week back.
        offset = Math.abs(offset);
        Calendar cl = Calendar.getInstance();
        // 获得当前日期是一个星期的第几天
        int weekDay = cl.get(Calendar.DAY_OF_WEEK);
        weekDay = weekDay - start;
        // With start 1 on a Sunday the difference is 0; treating it as 7 moves back 6 days to the
        // preceding Monday instead of staying on Sunday.
        if (weekDay == 0) {
            weekDay = 7;
        }

        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cl.add(Calendar.DATE, -weekDay + 1 - 7 * offset);
        int y = cl.get(Calendar.YEAR);
        int m = cl.get(Calendar.MONTH) + 1;
        int d = cl.get(Calendar.DAY_OF_MONTH);
        return parseDateStart(y, m, d);
    }

    /**
     * Makes the same walk back as getWeekStart and then goes six days on, giving 23:59:59 of that
     * week's last day.
     */
    public Date getWeekEnd(int offset, int end) {
        offset = Math.abs(offset);
        Calendar cl = Calendar.getInstance();
        // 获得当前日期是一个星期的第几天
        int day = cl.get(Calendar.DAY_OF_WEEK);

        day = day - end;

        if (day == 0) {
            day = 7;
        }

        // 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        cl.add(Calendar.DATE, -day + 1 - 7 * offset);
        // Six days after the date above, the last day of that week.
        cl.add(Calendar.DATE, 6);
        int y = cl.get(Calendar.YEAR);
        int m = cl.get(Calendar.MONTH) + 1;
        int d = cl.get(Calendar.DAY_OF_MONTH);
        return parseDateEnd(y, m, d);
    }

    public Date parseDateEnd(int year, int month, int day) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            String time = formatDateTime(year, month, day, false);
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // A parse failure is only printed, so the method returns null.
            e.printStackTrace();
        }
        return date;
    }

    public Date parseDateStart(int year, int month, int day) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            String time = formatDateTime(year, month, day, true);
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Zero-pads each field, e.g. month 3 and day 5 give "-03-05", followed by " 00:00:00" for a
     * start or " 23:59:59" for an end.
     */
    private String formatDateTime(int year, int month, int day, boolean isStart) {
        StringBuilder sb = new StringBuilder();
        if (isStart) {
            sb.append(String.format("%04d", year)).append("-");
            sb.append(String.format("%02d", month)).append("-");
            sb.append(String.format("%02d", day)).append(" ");
            sb.append(String.format("%02d", 0)).append(":");
            sb.append(String.format("%02d", 0)).append(":");
            sb.append(String.format("%02d", 0));
        } else {
            sb.append(String.format("%04d", year)).append("-");
            sb.append(String.format("%02d", month)).append("-");
            sb.append(String.format("%02d", day)).append(" ");
            sb.append(String.format("%02d", 23)).append(":");
            sb.append(String.format("%02d", 59)).append(":");
            sb.append(String.format("%02d", 59));
        }
        return sb.toString();
    }

    public Date getMonthStartDate(int year, int month) {
        return parseDateStart(year, month, 1);
    }

    public Date getMonthEndDate(int year, int month) {
        Calendar cl = Calendar.getInstance();
        // clear() drops today's time and fields so getActualMaximum sees only the given month;
        // month - 1 converts to Calendar's 0-based months, and February of a leap year yields 29.
        cl.clear();
        cl.set(year, month - 1, 1);
        return parseDateEnd(year, month, cl.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
