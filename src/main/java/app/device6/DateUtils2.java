/*
 * Most public methods are thin aliases that forward to a small core: parse and parseDate for
 * reading, format and reformat for writing, startOfDay, endOfDay, startOfWeek and startOfMonth for
 * bounds, and toTimeMillis for device fields. Every Calendar and SimpleDateFormat is created fresh
 * per call in the default time zone, so no formatter state is shared between threads. A null Date
 * is formatted as "", but through cal it makes the calendar helpers work on the current moment.
 * Text that does not parse becomes "", "0", 0, null or an empty list, depending on the return
 * type. The week helpers read the stored first weekday on every call.
 */
package app.device6;

import com.brirenia.common.bean.MMKVConstant;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers of the app. The database keeps dates as epoch milliseconds in string form; day keys
 * are "yyyy-MM-dd", hour keys "yyyy-MM-dd HH", date-times "yyyy-MM-dd HH:mm:ss", and sleep feel
 * days are ints of the form yyyyMMdd. Date strings are read leniently: epoch milliseconds or any of
 * those forms. Weeks start on the day of getWeekStartDay().
 */
public final class DateUtils2 {
    public static final String DAY = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String HOUR = "yyyy-MM-dd HH";
    public static final String MONTH = "yyyy-MM";
    /**
     * Order matters: both passes in parseDate return the first pattern that parses, longest forms
     * first, so "HH:mm:ss" is tried before "HH:mm".
     */
    private static final String[] PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", HOUR, DAY, "yyyyMMdd", MONTH, "HH:mm:ss", "HH:mm"};
    private static final long DAY_MILLIS = 86400000L;

    /** One day of a week: its start time and its short weekday name. */
    public static class DayLabel {
        /**
         * time, timestamp and timeMillis hold the same midnight millis and are set together by the
         * two-argument constructor; the no-argument constructor leaves them 0 and text null.
         */
        public long time;
        public long timestamp;
        public long timeMillis;
        public String text;

        public DayLabel() {
        }

        DayLabel(Date day, String text) {
            this.time = this.timestamp = this.timeMillis = day.getTime();
            this.text = text;
        }
    }

    /** One week as the millis of its first and last day. */
    public static class WeekRange {
        public long startMillis;
        public long endMillis;

        /**
         * Package-private: instances come from getWeekRanges, where each one spans a single day,
         * from its midnight to 23:59:59.999.
         */
        WeekRange(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }
    }

    private DateUtils2() {
    }

    // ---- plumbing ----

    private static Calendar cal(Date date) {
        Calendar c = Calendar.getInstance();
        // A fresh Calendar in the default zone and locale on each call. A null date falls back to
        // now, so helpers built on cal, such as startOfDay(null) or getYear(null), answer for the
        // current moment instead of failing.
        c.setTime(date == null ? new Date() : date);
        return c;
    }

    public static String format(Date date, String pattern) {
        // A null date gives "" rather than an exception.
        if (date == null) {
            return "";
        }
        // A new formatter per call, so concurrent callers share no state. Locale.ENGLISH keeps
        // digits and month names ASCII English whatever the phone's locale, while the time zone
        // stays the default one.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static Date parse(String text, String pattern) {
        // Null text gives null.
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Strict reading rejects impossible dates such as "2023-02-30" instead of rolling them
            // into March. Parsing stops where the pattern ends and ignores trailing text, so
            // "yyyy-MM-dd" reads "2023-05-01 08:30" as May 1 at midnight.
            f.setLenient(false);
            return f.parse(text.trim());
        } catch (ParseException e) {
            // A failed parse gives null rather than an exception.
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * parseDate, parseTime and parseTimeString with a pattern all perform the same strict parse.
     */
    public static Date parseTime(String text, String pattern) {
        return parse(text, pattern);
    }

    public static Date parseTimeString(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * Epoch millis, or the first of the known patterns that parses, an ISO "yyyy-MM-ddTHH:mm:ss"
     * included (its zone is dropped); null when none does.
     */
    public static Date parseDate(String text) {
        // Null, empty or blank text gives null.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        // An ISO date-time such as "2023-05-01T08:30:00+08:00" keeps only its first 19 chars, with
        // the T turned into a space. It is then read as the local time "2023-05-01 08:30:00", and
        // any offset or fraction is lost.
        if (t.length() >= 19 && t.charAt(10) == 'T') {
            t = t.substring(0, 10) + ' ' + t.substring(11, 19);
        }
        // Nine or more digits, with an optional minus, are taken as epoch millis: "1682900000000"
        // is used as is. The bound of nine keeps the eight-digit "yyyyMMdd" form, such as
        // "20230501", out of this branch.
        if (t.matches("-?\\d{9,}")) {
            return new Date(Long.parseLong(t));
        }
        for (String pattern : PATTERNS) {
            // First pass: only patterns as long as the text are tried, plus DAY for any text up to
            // 10 chars. An unpadded day such as "2023-5-1" (8 chars) is therefore tried as DAY
            // before "yyyyMMdd", and a shorter pattern cannot match just a prefix of a longer
            // text.
            if (pattern.length() == t.length() || (pattern.equals("yyyy-MM-dd") && t.length() <= 10)) {
                Date d = parse(t, pattern);
                if (d != null) {
                    return d;
                }
            }
        }
        // Fallback pass: every pattern is tried whatever its length, so a text with extra trailing
        // parts, such as "2023-05-01 08:30:00.123", is read through its DATE_TIME prefix.
        for (String pattern : PATTERNS) {
            Date d = parse(t, pattern);
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static long millis(String text) {
        // Unparseable text counts as 0, the epoch itself, so callers cannot tell it apart from a
        // real epoch-zero time.
        Date d = parseDate(text);
        return d == null ? 0L : d.getTime();
    }

    private static String millisString(String text) {
        // Feeds the many string converters below; a failed read shows as "0".
        return String.valueOf(millis(text));
    }

    private static String reformat(String text, String pattern) {
        // Gives "" when text does not parse, so suffixing callers such as toEndOfDay then return
        // only their suffix.
        Date d = parseDate(text);
        return d == null ? "" : format(d, pattern);
    }

    // ---- now ----

    public static Date now() {
        return new Date();
    }

    public static Date getNow() {
        return new Date();
    }

    public static Date today() {
        // Midnight of today in the default zone, unlike now(), which keeps the time of day.
        return startOfDay(new Date());
    }

    public static Date getToday() {
        return today();
    }

    public static String currentTimeMillis() {
        // The current millis as a string, the form the database keeps dates in.
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCurrentDate() {
        return format(new Date(), DAY);
    }

    public static String formatToday() {
        return format(new Date(), DAY);
    }

    // ---- day bounds ----

    public static Date startOfDay(Date date) {
        // Setting the time fields through Calendar.set gives local midnight of the same calendar
        // day; a null date gives today's midnight.
        Calendar c = cal(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date endOfDay(Date date) {
        Calendar c = cal(date);
        // The last millisecond of the day, 23:59:59.999, so an inclusive range from startOfDay to
        // endOfDay covers every instant of it.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static Date T(Date date) {
        return startOfDay(date);
    }

    public static Date S(Date date) {
        return endOfDay(date);
    }

    public static Date getDayStart(Date date) {
        return startOfDay(date);
    }

    public static Date getStartOfDay(Date date) {
        return startOfDay(date);
    }

    public static Date toDateOnly(Date date) {
        return startOfDay(date);
    }

    public static Date truncateTime(Date date) {
        return startOfDay(date);
    }

    public static Date truncateToDay(Date date) {
        return startOfDay(date);
    }

    public static Date atMidnight(Date date) {
        return startOfDay(date);
    }

    public static Date normalizeDate(Date date) {
        return startOfDay(date);
    }

    public static Date toDayStart(Date date) {
        return startOfDay(date);
    }

    public static Date getDayEnd(Date date) {
        return endOfDay(date);
    }

    public static Date getEndOfDay(Date date) {
        return endOfDay(date);
    }

    public static Date dayEnd(Date date) {
        return endOfDay(date);
    }

    /** The same time of day as date, the day before. */
    public static Date previousDay(Date date) {
        return addDays(date, -1);
    }

    public static Date addDays(Date date, int days) {
        Calendar c = cal(date);
        // Adds calendar days, not 24-hour blocks, so the wall-clock time survives a
        // daylight-saving change; a negative count goes back.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date minusDays(Date date, int days) {
        return addDays(date, -days);
    }

    /** The first day of the month so many months on: the month steppers' date, read as the month's start. */
    public static Date addMonths(Date date, int months) {
        Calendar c = cal(date);
        // Calendar.add clamps a missing day, so January 31 plus one month lands at the end of
        // February. startOfMonth then moves to the 1st at midnight, which makes the clamp
        // irrelevant: 2024-01-31 15:00 plus 1 gives 2024-02-01 00:00.
        c.add(Calendar.MONTH, months);
        return startOfMonth(c.getTime());
    }

    public static Date daysAgo(int days) {
        // Keeps the current time of day; getDateDaysAgo gives the same day at midnight.
        return addDays(new Date(), -days);
    }

    public static Date getDaysAgo(int days) {
        return daysAgo(days);
    }

    public static Date getDateDaysAgo(int days) {
        return startOfDay(daysAgo(days));
    }

    public static String daysAgoString(int days) {
        // For example, 1 gives yesterday's day key.
        return format(daysAgo(days), DAY);
    }

    public static Date getOneYearAgo() {
        Calendar c = cal(startOfDay(new Date()));
        // A year back from today's midnight; from February 29, Calendar moves to February 28.
        c.add(Calendar.YEAR, -1);
        return c.getTime();
    }

    /** Where a query starts when nothing was synced before: a year back. */
    public static Date getDefaultStartDate() {
        return getOneYearAgo();
    }

    /** Today at the given time. */
    public static Date todayAt(int hour, int minute) {
        // Seconds and milliseconds are 0 because the calendar starts from midnight. Calendar is
        // lenient by default, so hour 25 rolls over to 01:00 the next day.
        Calendar c = cal(startOfDay(new Date()));
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }

    public static Date atTime(int hour, int minute) {
        return todayAt(hour, minute);
    }

    public static Date timeOfDay(int hour, int minute) {
        return todayAt(hour, minute);
    }

    public static Date createTime(int hour, int minute) {
        return todayAt(hour, minute);
    }

    /** Widens an end bound in millis to the last millisecond of its second. */
    public static long adjustEndTime(long end) {
        // For a non-negative end, rounds down to the whole second and adds 999: 1682900000123
        // becomes 1682900000999, so a range ending there includes every millisecond of that
        // second.
        return end - end % 1000L + 999L;
    }

    // ---- week bounds ----

    /**
     * The first day of the week (Calendar.SUNDAY, MONDAY or SATURDAY) the user chose (the units store it,
     * DeviceSetCache.saveUnit), else the locale's: a unit that names no day (0) leaves it unset.
     */
    public static int getWeekStartDay() {
        // Read on every call, so a changed setting takes effect at once; 0 is the default when
        // nothing was stored.
        int day = MMKV.defaultMMKV().getInt(MMKVConstant.MMKVCommon.COMMON_FIRST_DAY_OF_WEEK, 0);
        // Any stored value from Calendar.SUNDAY (1) to Calendar.SATURDAY (7) is accepted; anything
        // else falls back to the default locale's first day.
        return day >= Calendar.SUNDAY && day <= Calendar.SATURDAY ? day : Calendar.getInstance().getFirstDayOfWeek();
    }

    public static int getFirstDayOfWeek() {
        return getWeekStartDay();
    }

    public static int getWeekStartType() {
        return getWeekStartDay();
    }

    public static Date startOfWeek(Date date) {
        Calendar c = cal(startOfDay(date));
        int first = getWeekStartDay();
        // Walks back at most six days from the day's midnight until it reaches the chosen weekday;
        // a date already on that weekday returns its own midnight. With a Monday start, Thursday
        // 2023-05-04 steps back three days to 2023-05-01.
        while (c.get(Calendar.DAY_OF_WEEK) != first) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return c.getTime();
    }

    public static Date endOfWeek(Date date) {
        // Six days after the week's first day, at 23:59:59.999, so the week spans seven whole
        // days.
        return endOfDay(addDays(startOfWeek(date), 6));
    }

    public static Date getWeekStart(Date date) {
        return startOfWeek(date);
    }

    public static Date getStartOfWeek(Date date) {
        return startOfWeek(date);
    }

    public static Date getWeekFirstDay(Date date) {
        return startOfWeek(date);
    }

    public static Date getFirstDayOfWeek(Date date) {
        return startOfWeek(date);
    }

    public static Date getWeekEnd(Date date) {
        return endOfWeek(date);
    }

    public static Date getWeekLastDay(Date date) {
        return endOfWeek(date);
    }

    public static Date getLastDayOfWeek(Date date) {
        return endOfWeek(date);
    }

    /** The seven days of the current week. */
    public static List<DayLabel> getDayLabels() {
        // Follows the stored first weekday, so a Monday start gives Monday through Sunday.
        return weekDays(startOfWeek(new Date()));
    }

    /** The seven days of the week weeksBack weeks before the current one. */
    public static List<DayLabel> getWeekDays(int weeksBack) {
        // weeksBack 0 is this week and 1 the one before; a negative count moves forward. Stepping
        // by calendar days keeps each label at local midnight.
        return weekDays(addDays(startOfWeek(new Date()), -7 * weeksBack));
    }

    private static List<DayLabel> weekDays(Date first) {
        List<DayLabel> list = new ArrayList<>();
        // Weekday names follow the default locale, unlike format(), which is always English.
        SimpleDateFormat f = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            Date day = addDays(first, i);
            list.add(new DayLabel(day, f.format(day)));
        }
        return list;
    }

    /** The seven days of the week weeksBack weeks before the current one, each from its start to its end. */
    public static List<WeekRange> getWeekRanges(int weeksBack) {
        List<WeekRange> list = new ArrayList<>();
        // Each entry's startMillis and endMillis bound a single day, not the whole week; index 0
        // is the week's first day.
        Date first = addDays(startOfWeek(new Date()), -7 * weeksBack);
        for (int i = 0; i < 7; i++) {
            Date day = addDays(first, i);
            list.add(new WeekRange(day.getTime(), endOfDay(day).getTime()));
        }
        return list;
    }

    public static int getWeekOfYear(Date date) {
        Calendar c = cal(date);
        // Only the first weekday is set; the minimal days of week 1 stay as the locale has them,
        // so which week counts as week 1 follows the locale.
        c.setFirstDayOfWeek(getWeekStartDay());
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    // ---- month and year bounds ----

    public static Date startOfMonth(Date date) {
        Calendar c = cal(startOfDay(date));
        // Midnight of the 1st, since startOfDay ran first.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date endOfMonth(Date date) {
        Calendar c = cal(startOfMonth(date));
        // The 1st of the next month minus one millisecond, i.e. 23:59:59.999 of the last day,
        // whatever the month's length: February 2024 ends on the 29th.
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static Date getMonthStart(Date date) {
        return startOfMonth(date);
    }

    public static Date getMonthEnd(Date date) {
        return endOfMonth(date);
    }

    public static Date getFirstDayOfMonth(Date date) {
        return startOfMonth(date);
    }

    public static Date getFirstDay(Date date) {
        return startOfMonth(date);
    }

    public static Date getStartDate(Date date) {
        return startOfMonth(date);
    }

    public static Date getLastDay(Date date) {
        return endOfMonth(date);
    }

    public static long getFirstDayTime(Date date) {
        return startOfMonth(date).getTime();
    }

    public static long getLastDayTime(Date date) {
        return endOfMonth(date).getTime();
    }

    /** month counts from 1. */
    public static Date getMonthStart(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields and millis, so the result is local midnight. Calendar is
        // lenient, so month 13 becomes January of the next year.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getTime();
    }

    public static Date getMonthEnd(int year, int month) {
        return endOfMonth(getMonthStart(year, month));
    }

    public static Date firstDayOfMonth(int year, int month) {
        return getMonthStart(year, month);
    }

    public static Date lastDayOfMonth(int year, int month) {
        // Midnight of the last day, not its last millisecond as getMonthEnd gives.
        return startOfDay(getMonthEnd(year, month));
    }

    public static Date lastDayOfMonth(Date date) {
        return startOfDay(endOfMonth(date));
    }

    // ---- fields ----

    public static int getYear(Date date) {
        return cal(date).get(Calendar.YEAR);
    }

    public static int yearOf(Date date) {
        return getYear(date);
    }

    /** Month of the year, from 1. */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, hence the +1: May gives 5.
        return cal(date).get(Calendar.MONTH) + 1;
    }

    public static int monthOf(Date date) {
        return getMonth(date);
    }

    public static int getDayOfMonth(Date date) {
        return cal(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDateNumber(Date date) {
        return getDayOfMonth(date);
    }

    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public static int getDayOfWeek(Date date) {
        return cal(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getHour(Date date) {
        return cal(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay(Date date) {
        return getHour(date);
    }

    public static int getHour12(Date date) {
        // Calendar.HOUR is 0 at noon and at midnight; both show as 12, as on a 12-hour clock.
        int h = cal(date).get(Calendar.HOUR);
        return h == 0 ? 12 : h;
    }

    public static int getMinute(Date date) {
        return cal(date).get(Calendar.MINUTE);
    }

    public static int getMinuteOfHour(Date date) {
        return getMinute(date);
    }

    /** {year, month from 1, day}. */
    public static int[] toYmdArray(Date date) {
        Calendar c = cal(date);
        // For example, {2023, 5, 1} for May 1, 2023.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    public static int[] toDateParts(Date date) {
        return toYmdArray(date);
    }

    public static int[] parseDateParts(Date date) {
        return toYmdArray(date);
    }

    public static int getAge(Date birthday) {
        // No birthday gives age 0.
        if (birthday == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = cal(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The year difference is one too many until this year's birthday month and day are
        // reached: born 2000-06-15, on 2024-06-14 this gives 24 - 1 = 23. A February 29 birthday
        // counts from March 1 in non-leap years, since 28 < 29 in February.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future gives 0, not a negative age.
        return Math.max(age, 0);
    }

    public static int getAge(String birthday) {
        // Text that does not parse gives null and therefore age 0.
        return getAge(parseDate(birthday));
    }

    public static int calculateAge(Date birthday) {
        return getAge(birthday);
    }

    public static int calcAge(String birthday) {
        return getAge(birthday);
    }

    public static int calculateAge(String birthday) {
        return getAge(birthday);
    }

    public static int getAgeYears(String birthday) {
        return getAge(birthday);
    }

    public static String parseBirthday(String birthday) {
        // Reads the birthday leniently and returns it as a day key: "1682900000000" gives its
        // local day, and unreadable text gives "".
        return reformat(birthday, DAY);
    }

    // ---- comparisons ----

    public static boolean isSameDay(Date a, Date b) {
        // Compares local day keys, so two times on one local day match even if they fall on
        // different UTC days; a null on either side gives false.
        return a != null && b != null && format(a, DAY).equals(format(b, DAY));
    }

    public static boolean isSameDay(long a, long b) {
        return isSameDay(new Date(a), new Date(b));
    }

    public static boolean isSameDate(long a, long b) {
        return isSameDay(a, b);
    }

    public static boolean isSameDayMillis(long a, long b) {
        return isSameDay(a, b);
    }

    public static boolean isCurrentDay(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isSameMonth(Date a, Date b) {
        // The same check at month level: the "yyyy-MM" strings must be equal, so May of different
        // years does not match.
        return a != null && b != null && format(a, MONTH).equals(format(b, MONTH));
    }

    public static boolean isSameYear(Date a, Date b) {
        return a != null && b != null && getYear(a) == getYear(b);
    }

    public static boolean isSameYear(long a, long b) {
        return isSameYear(new Date(a), new Date(b));
    }

    public static boolean isBefore(String start, String end) {
        // Equal times count as in order. An unparseable side counts as 0, so a bad start passes
        // against any later end; isValidRange instead requires both sides to parse.
        return millis(start) <= millis(end);
    }

    public static boolean isValidRange(String start, String end) {
        Date s = parseDate(start);
        Date e = parseDate(end);
        return s != null && e != null && !s.after(e);
    }

    /** A date is valid when it is set and not in the future. */
    public static boolean validate(Date date) {
        // A time equal to now counts as valid.
        return date != null && date.getTime() <= System.currentTimeMillis();
    }

    public static int durationMinutes(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // Integer division truncates toward zero: 90 seconds gives 1, and an end before the start
        // gives a negative count.
        return (int) ((end.getTime() - start.getTime()) / 60000L);
    }

    /**
     * Minutes from the middle of the sleep window named by key ("HH:00-HH:00", the end on the next
     * day when it is not after the start) to the time of day in time, read with pattern. With
     * wrap, a time more than 12 hours after the middle counts from the day before.
     */
    public static int minutesBetween(String key, String time, String pattern, boolean wrap) {
        // Only t's time of day is used; its date part does not matter.
        Date t = parse(time, pattern);
        if (key == null || t == null) {
            // A missing key or an unparseable time gives 0, the same result as a time exactly at
            // the middle.
            return 0;
        }
        String[] hours = key.split("-");
        if (hours.length != 2) {
            return 0;
        }
        // Only the part of each half before its first colon is used as the hour.
        int start = StringUtils.parseDigitsToInt(hours[0].split(":")[0]);
        int end = StringUtils.parseDigitsToInt(hours[1].split(":")[0]);
        // A window that crosses midnight gets 24 added to its end: "22:00-06:00" becomes 22 to 30.
        if (end <= start) {
            end += 24;
        }
        // The middle of the window in minutes of the day: for 22 to 30 it is 52 * 60 / 2 = 1560,
        // and % 1440 wraps it to 120, i.e. 02:00.
        int middle = (start + end) * 60 / 2 % 1440;
        Calendar c = cal(t);
        int diff = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) - middle;
        // Only large positive differences are wrapped. With a middle of 02:00, 23:30 gives 1410 -
        // 120 = 1290, and with wrap 1290 - 1440 = -150, which is 2.5 hours before the middle.
        // Differences below -720 are left as they are.
        if (wrap && diff > 720) {
            diff -= 1440;
        }
        return diff;
    }

    /** "HH:00-HH:00" of the two hours of a window. */
    public static String timeRangeKey(int startHour, int endHour) {
        // For example, 7 and 9 give "07:00-09:00", the key form minutesBetween reads.
        return buildHourRange(startHour, endHour);
    }

    // ---- locale ----

    /** The phone's 12/24-hour setting, as TimeFormatter reads it. */
    public static boolean is24HourFormat() {
        // Reads the Android system setting through the application context, so it follows the
        // user's choice, not the locale.
        return android.text.format.DateFormat.is24HourFormat(app.common.CommonUtil.application);
    }

    /** Whether the locale writes am/pm before the time. */
    public static boolean isAmPmFirst() {
        // The short time pattern of the default locale decides: "h:mm a" gives false and "a h:mm"
        // gives true.
        String p = ((SimpleDateFormat) java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault())).toPattern();
        int a = p.indexOf('a');
        // A 24-hour pattern has no 'h' (it uses 'H'), so indexOf gives -1 and the result is false;
        // a pattern with no 'a' also gives false.
        return a >= 0 && a < p.indexOf('h');
    }

    public static boolean isAmPmPrefix() {
        return isAmPmFirst();
    }

    public static boolean isAmPmPrefixed() {
        return isAmPmFirst();
    }

    public static boolean isChineseLocale() {
        // Any region counts, as only the language code is compared.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Dates are formatted on each call, so a locale change needs nothing more. */
    public static void refreshDateFormat() {
    }

    // ---- display ----

    public static String format(Date date) {
        // Always the full "yyyy-MM-dd HH:mm:ss" form, with English digits.
        return format(date, DATE_TIME);
    }

    public static String formatDate(Date date) {
        return format(date, DAY);
    }

    public static String formatDay(Date date) {
        return format(date, DAY);
    }

    public static String formatDateKey(Date date) {
        return format(date, DAY);
    }

    public static String formatDayKey(Date date) {
        return format(date, DAY);
    }

    public static String formatDateStr(Date date) {
        return format(date, DAY);
    }

    public static Date toDateString(Date date) {
        // Gives a Date at local midnight, not a string.
        return startOfDay(date);
    }

    public static String formatYear(Date date) {
        return format(date, "yyyy");
    }

    public static String formatTime(Date date) {
        return format(date, "HH:mm");
    }

    public static Date formatInputDate(Date date) {
        return startOfDay(date);
    }

    public static Date toInputDate(Date date) {
        return startOfDay(date);
    }

    public static Date formatDateForPicker(Date date) {
        return startOfDay(date);
    }

    public static Date formatDateShort(Date date) {
        return startOfDay(date);
    }

    /** A localized date: month and day, with the year when withYear is set. */
    public static String formatDate(Date date, boolean withYear) {
        return formatDate(date, withYear, false);
    }

    public static String formatDate(Date date, boolean withYear, boolean withWeekday) {
        if (date == null) {
            return "";
        }
        // A skeleton of fields, not a pattern: Android picks the order and separators for the
        // locale, so the same skeleton comes out month-first in some locales and day-first in
        // others.
        String skeleton = (withYear ? "yyyy" : "") + "MMMd" + (withWeekday ? "EEE" : "");
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        // Uses the locale's own month and weekday names, unlike format(), which is always English.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDateText(Date date, boolean withYear) {
        return formatDate(date, withYear, false);
    }

    public static String formatDateText(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static String formatDisplayDate(Date date, boolean withYear) {
        return formatDate(date, withYear, false);
    }

    public static String formatDisplayDate(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static String formatDateWithFlags(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static String formatDateWithOptions(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static String formatDateOptions(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static String formatTitleDate(Date date, boolean withYear) {
        return formatDate(date, withYear, false);
    }

    public static String formatShortDate(Date date) {
        return formatDate(date, false, false);
    }

    public static String formatMonthDay(Date date) {
        return formatDate(date, false, false);
    }

    /** The home card's date line: "Today" for today (as TimeFormatter.formatTimestamp names it), month and day else. */
    public static String formatCardDate(Date date) {
        // A null date is not today, so it falls through to formatDate, which gives "".
        return isCurrentDay(date) ? app.common.CommonUtil.application.getString(com.brirenia.letsfit.theme.R.string.today) : formatDate(date, false, false);
    }

    public static String formatMonth(Date date, boolean withYear) {
        if (date == null) {
            return "";
        }
        // The full month name, with the year when asked, in the order the locale prefers.
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), withYear ? "yyyyMMMM" : "MMMM");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Seconds as H:mm:ss. */
    public static String formatDuration(int seconds) {
        // Hours are not wrapped at 24: 3725 gives "1:02:05" and 90000 gives "25:00:00".
        return String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatDurations(int seconds) {
        return formatDuration(seconds);
    }

    // ---- strings of the database ----

    /** Leniently read date as a Date; null when it does not parse. */
    public static Date toDate(String text) {
        return parseDate(text);
    }

    public static String parseDateTime(String text) {
        // Text in any readable form becomes its millis string: "2023-05-01" gives local midnight
        // of that day, and a failed read gives "0".
        return millisString(text);
    }

    public static Date parseMillisString(String text) {
        return parseDate(text);
    }

    public static Date parseDateKey(String text) {
        return parseDate(text);
    }

    /** The epoch millis of text, as a string. */
    public static String dateToMillis(String text) {
        return millisString(text);
    }

    public static String dateToMillisString(String text) {
        return millisString(text);
    }

    public static String dateTimeToMillisString(String text) {
        return millisString(text);
    }

    public static String dateTimeToTimestamp(String text) {
        return millisString(text);
    }

    public static String dateToTimestamp(String text) {
        return millisString(text);
    }

    public static String dayToTimestamp(String text) {
        return millisString(text);
    }

    public static String dayKeyToMillisString(String text) {
        return millisString(text);
    }

    public static String toTimestamp(String text) {
        return millisString(text);
    }

    public static String toTimestampString(String text) {
        return millisString(text);
    }

    public static String parseTime(String text) {
        return millisString(text);
    }

    public static String keyToTime(String text) {
        return millisString(text);
    }

    /**
     * Like the other millis-string converters here: an hour key "2023-05-01 08" matches HOUR by
     * length and gives 08:00:00.000 of that day.
     */
    public static String toHourTimestamp(String text) {
        return millisString(text);
    }

    public static String fromHourKey(String text) {
        return millisString(text);
    }

    public static String parseHourString(String text) {
        return millisString(text);
    }

    public static String parseDayString(String text) {
        return millisString(text);
    }

    public static String toDbTimeString(String text) {
        return millisString(text);
    }

    public static String formatQueryDate(String text) {
        return millisString(text);
    }

    public static String parseToMillis(String text) {
        return millisString(text);
    }

    public static long parseDateTimeToMillis(String text) {
        // The long form of the same value: 0 when text does not parse.
        return millis(text);
    }

    /** Millis of the last millisecond of the hour of text, as a string. */
    public static String parseHourEndString(String text) {
        Date d = parseDate(text);
        // The hour's start plus 3599999 ms: 08:15 gives 08:59:59.999 of the same day; unparseable
        // text gives "0".
        return d == null ? "0" : String.valueOf(hourStart(d).getTime() + 3599999L);
    }

    /** Millis of the start of the day of text, as a string. */
    public static String toDayStart(String text) {
        Date d = parseDate(text);
        // Local midnight of the day, in millis: "2023-05-01 08:30:00" and its own millis string
        // both give the same value.
        return d == null ? "0" : String.valueOf(startOfDay(d).getTime());
    }

    /** The last day of a query ending on text, as "yyyy-MM-dd" (the callers add its end time). */
    public static String toDayEnd(String text) {
        return reformat(text, DAY);
    }

    public static String queryStartFor(String text) {
        // The same day key as toDayEnd; no start or end time is added here either.
        return toDayEnd(text);
    }

    /** The day of text as "yyyy-MM-dd 23:59:59". */
    public static String toEndOfDay(String text) {
        // Unparseable text gives just " 23:59:59", since reformat returns "".
        return reformat(text, DAY) + " 23:59:59";
    }

    public static String toQueryEndDate(String text) {
        return toEndOfDay(text);
    }

    public static String toDayString(String text) {
        return reformat(text, DAY);
    }

    private static Date hourStart(Date d) {
        // Zeroes minute, second and millisecond but keeps the hour: 08:15:30.500 becomes
        // 08:00:00.000.
        Calendar c = cal(d);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static String toHourString(String text) {
        // Built as text: "2023-05-01 08:15" becomes "2023-05-01 08:00:00".
        return reformat(text, HOUR) + ":00:00";
    }

    public static String toHourEndString(String text) {
        // Second precision only, "2023-05-01 08:59:59", unlike parseHourEndString, whose millis
        // end at .999.
        return reformat(text, HOUR) + ":59:59";
    }

    public static String toHourKey(String text) {
        return reformat(text, HOUR);
    }

    public static String toHourDateTime(String text) {
        return reformat(text, HOUR) + ":00:00";
    }

    public static String formatDateTime(String text) {
        // Any readable form becomes the full date-time: "1682900000000" gives its local
        // "yyyy-MM-dd HH:mm:ss".
        return reformat(text, DATE_TIME);
    }

    public static String toDateTime(String text) {
        return reformat(text, DATE_TIME);
    }

    public static String toDateTimeString(String text) {
        return reformat(text, DATE_TIME);
    }

    public static String timestampToDateTime(String text) {
        return reformat(text, DATE_TIME);
    }

    public static String formatTimestamp(String text) {
        return reformat(text, DATE_TIME);
    }

    public static String formatDateTime(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Month counts from 1, and seconds and (after clear()) millis are 0. The result is the
        // millis as a string, not a formatted date.
        c.set(year, month - 1, day, hour, minute, 0);
        return String.valueOf(c.getTimeInMillis());
    }

    public static String formatDate(int year, int month, int day) {
        // No range check: (2023, 5, 1) gives "2023-05-01", and (2023, 13, 1) gives "2023-13-01".
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
    }

    public static String formatTime(String text) {
        return reformat(text, "HH:mm");
    }

    /** Five-minute slot of a day as "HH:mm". */
    public static String formatTimeKey(String text) {
        // The minute is kept as read, with no rounding here: 08:07:45 gives "08:07".
        return reformat(text, "HH:mm");
    }

    public static String formatDate(String text) {
        return reformat(text, DAY);
    }

    public static String formatDate(String text, String pattern) {
        // Unlike parse(text, pattern), the text is read leniently and the pattern is used only for
        // the output.
        return reformat(text, pattern);
    }

    /** The moment of text as epoch millis text, the form the trend rows store and their readers parse. */
    public static String convertDate(String text) {
        return millisString(text);
    }

    public static String formatDayKey(String text) {
        return reformat(text, DAY);
    }

    public static String toDayKey(String text) {
        return reformat(text, DAY);
    }

    public static String toDateKey(String text) {
        return reformat(text, DAY);
    }

    public static String toDateString(String text) {
        return reformat(text, DAY);
    }

    /** The start of the day of text, as a millis string. */
    public static String normalizeDate(String text) {
        return toDayStart(text);
    }

    /** The start of the day of text, as a millis string (the daily data calendar parses it as millis). */
    public static String normalizeDateKey(String text) {
        return toDayStart(text);
    }

    public static String formatServerDate(String text) {
        return reformat(text, DAY);
    }

    public static String formatMillisString(String text) {
        return reformat(text, DAY);
    }

    public static String timestampToDate(String text) {
        return reformat(text, DAY);
    }

    public static String toMonthKey(String text) {
        // For example, "2023-05-01" gives "2023-05".
        return reformat(text, MONTH);
    }

    public static String getYearMonth(String text) {
        return reformat(text, MONTH);
    }

    /** yyyyMMdd as an int, 0 when text does not parse. */
    public static int toDateInt(String text) {
        Date d = parseDate(text);
        // The English "yyyyMMdd" text is plain digits, so it parses as an int: "2023-05-01" gives
        // 20230501.
        return d == null ? 0 : Integer.parseInt(format(d, "yyyyMMdd"));
    }

    public static int toInt(String text) {
        return toDateInt(text);
    }

    public static int parseIntValue(String text) {
        return toDateInt(text);
    }

    public static int millisToDate(String text) {
        return toDateInt(text);
    }

    /** yyyyMMdd of a day as a number. */
    public static int toDayKey(Date date) {
        // A null date gives 0; for four-digit years the number grows with the date, so it orders
        // days.
        return date == null ? 0 : Integer.parseInt(format(date, "yyyyMMdd"));
    }

    // ---- ranges: each day from start to end, both included, as "yyyy-MM-dd" ----

    public static ArrayList<String> dateRange(String start, String end) {
        ArrayList<String> list = new ArrayList<>();
        Date s = parseDate(start);
        Date e = parseDate(end);
        // An unreadable side gives an empty list, not null.
        if (s == null || e == null) {
            return list;
        }
        Date last = startOfDay(e);
        // Both ends are cut to midnight, so times of day do not matter and both days are included:
        // "2023-05-30" to "2023-06-02" gives four keys. An end before the start gives an empty
        // list, and stepping by calendar days keeps each step at midnight across daylight-saving
        // changes.
        for (Date d = startOfDay(s); !d.after(last); d = addDays(d, 1)) {
            list.add(format(d, DAY));
        }
        return list;
    }

    public static List<String> getDateList(String start, String end) {
        return dateRange(start, end);
    }

    /**
     * Unlike its neighbours, this gives a millis string of each day's midnight, not a day key;
     * getDateStrings does the same.
     */
    public static List<String> getDayList(String start, String end) {
        return getDayTimestamps(start, end);
    }

    public static List<String> getDatesBetween(String start, String end) {
        return dateRange(start, end);
    }

    public static List<String> getDateListBetween(String start, String end) {
        return dateRange(start, end);
    }

    public static List<String> listDatesBetween(String start, String end) {
        return dateRange(start, end);
    }

    public static List<String> getDateStrings(String start, String end) {
        return getDayTimestamps(start, end);
    }

    public static List<String> getDaysBetween(String start, String end) {
        return dateRange(start, end);
    }

    /** The start of each day from start to end, as millis strings. */
    public static List<String> getDayTimestamps(String start, String end) {
        List<String> list = new ArrayList<>();
        for (String day : dateRange(start, end)) {
            // Each day key is read back as local midnight, so "2023-05-01" becomes that midnight's
            // millis as text.
            list.add(millisString(day));
        }
        return list;
    }

    public static Date parseMillis(String text) {
        return parseDate(text);
    }

    public static String parseDayKey(String text) {
        // The millis string of the day's midnight, not a day key.
        return toDayStart(text);
    }

    public static int toInteger(String text) {
        return toDateInt(text);
    }

    /** Whether date falls in the month "yyyy-MM" of month. */
    public static boolean matchesDate(Date date, String month) {
        // month must be exactly "yyyy-MM": "2023-05" matches May 2023, while "2023-5" never
        // matches.
        return date != null && format(date, MONTH).equals(month);
    }

    public static boolean isSameHour(long a, long b) {
        // True for the same local day and hour, compared as "yyyy-MM-dd HH" text.
        return format(new Date(a), HOUR).equals(format(new Date(b), HOUR));
    }

    public static String formatDateTitle(Date date, boolean withYear) {
        return formatDate(date, withYear, false);
    }

    public static Date getMonthStartDate(int year, int month) {
        return getMonthStart(year, month);
    }

    public static Date getMonthEndDate(Date date) {
        return endOfMonth(date);
    }

    public static Date weekStart(Date date) {
        return startOfWeek(date);
    }

    public static Date weekEnd(Date date) {
        return endOfWeek(date);
    }

    public static Date getRangeStart(Date date) {
        return startOfDay(date);
    }

    /** The time of day as the locale writes it, from "HH:mm". */
    public static String toLocalizedTime(String hhmm) {
        Date d = parse(hhmm, "HH:mm");
        // parse places the time on January 1, 1970, and only the time is shown, in the locale's
        // short form, whether that is 12- or 24-hour, regardless of the phone setting.
        return d == null ? "" : java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault()).format(d);
    }

    /** The time of day in the locale's form, with seconds as asked; a 12-hour time carries its am/pm mark unless noAmPm. */
    public static String formatTime(Date date, boolean withSeconds, boolean noAmPm) {
        if (date == null) {
            return "";
        }
        // The phone's 24-hour setting picks the pattern, and the am/pm mark is added only in
        // 12-hour mode, so noAmPm has no effect in 24-hour mode.
        String pattern = is24HourFormat() ? (withSeconds ? "HH:mm:ss" : "HH:mm") : (withSeconds ? "h:mm:ss" : "h:mm") + (noAmPm ? "" : " a");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDatePattern(Date date, String pattern) {
        return format(date, pattern);
    }

    /** Month and day as the locale writes them, month abbreviated when shortMonth, with the year when withYear. */
    public static String formatDateShort(Date date, boolean shortMonth, boolean withYear) {
        if (date == null) {
            return "";
        }
        // The skeleton is "MMMd" for an abbreviated month or "MMMMd" for the full name; Android
        // picks the order for the locale.
        String skeleton = (withYear ? "yyyy" : "") + (shortMonth ? "MMMd" : "MMMMd");
        String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The weekday name, full or abbreviated; upperCase gives it in capitals. */
    public static String formatDayOfWeek(Date date, boolean full, boolean upperCase) {
        if (date == null) {
            return "";
        }
        String day = new SimpleDateFormat(full ? "EEEE" : "EEE", Locale.getDefault()).format(date);
        // Upper-cased by the default locale's rules.
        return upperCase ? day.toUpperCase(Locale.getDefault()) : day;
    }

    /** Whether dates are written year first, as in Chinese. */
    public static boolean isChineseOrder() {
        return isChineseLocale();
    }

    // ---- further names the callers use ----

    /** Local time of a device record; month 1-12, as the bands count it. */
    public static long toTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() leaves no current-time fields or millis behind, so the result depends only on
        // the inputs and the time zone; out-of-range values roll over because Calendar is lenient.
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    public static long toDayMillis(int year, int month, int day) {
        // Local midnight of that day.
        return toTimeMillis(year, month, day, 0, 0, 0);
    }

    public static Date buildDate(int year, int month, int day, int hour, int minute, int second) {
        return new Date(toTimeMillis(year, month, day, hour, minute, second));
    }

    public static Date buildDate(int hour, int minute) {
        return todayAt(hour, minute);
    }

    public static Date buildTimeOfDay(int hour, int minute) {
        return todayAt(hour, minute);
    }

    public static Date createDate(int hour, int minute) {
        return todayAt(hour, minute);
    }

    public static Date createDate(Integer hour, Integer minute) {
        // A missing hour or minute counts as 0.
        return todayAt(hour == null ? 0 : hour, minute == null ? 0 : minute);
    }

    /** month counts from 1. */
    public static Date createDate(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTime();
    }

    /** "HH:00-HH:00" of two hours. */
    public static String buildHourRange(int startHour, int endHour) {
        // Two-digit hours with English digits: 22 and 6 give "22:00-06:00".
        return String.format(Locale.ENGLISH, "%02d:00-%02d:00", startHour, endHour);
    }

    public static Date currentDate() {
        return new Date();
    }

    public static Date getDateBefore(int days) {
        // Midnight of that day, not the current time of day.
        return getDateDaysAgo(days);
    }

    public static String dateKey(Date date) {
        return format(date, DAY);
    }

    public static String formatApiDate(Date date) {
        return format(date, DAY);
    }

    public static String formatYearMonth(Date date) {
        // The localized month name with the year, not "yyyy-MM".
        return formatMonth(date, true);
    }

    /** yyyyMMdd of a day as a number, for ordering days. */
    public static int dayIndex(Date date) {
        return toDayKey(date);
    }

    public static int getYearIndex(Date date) {
        return getYear(date);
    }

    public static int[] toYearMonthDay(Date date) {
        return toYmdArray(date);
    }

    public static String formatDateDisplay(String dayKey) {
        Date d = parseDate(dayKey);
        // Turns a day key into a localized date with the year; "" when the key does not parse.
        return d == null ? "" : formatDate(d, true, false);
    }

    public static String localizeDate(String dayKey) {
        return formatDateDisplay(dayKey);
    }

    public static String formatDateLabel(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static String formatLabel(Date date, boolean withYear, boolean withWeekday) {
        return formatDate(date, withYear, withWeekday);
    }

    public static Date normalizeKey(String dayKey) {
        // A leniently parsed Date, not a normalized key string.
        return parseDate(dayKey);
    }

    /** Seconds as H:mm:ss. */
    public static String formatDurationSeconds(int seconds) {
        return formatDuration(seconds);
    }

    public static String formatEndDate(String text) {
        return toEndOfDay(text);
    }

    public static String formatMillis(String text) {
        return reformat(text, DAY);
    }

    public static String formatWeek(Date date) {
        // The abbreviated name, in the default locale's language.
        return formatDayOfWeek(date, false, false);
    }

    public static String formatWeek(Date date, boolean full, boolean upperCase) {
        return formatDayOfWeek(date, full, upperCase);
    }

    public static String formatWeekday(Date date) {
        return formatDayOfWeek(date, false, false);
    }

    public static String getWeekName(Date date, boolean full, boolean upperCase) {
        return formatDayOfWeek(date, full, upperCase);
    }

    /** The hour as the context shows it: 0-23 in 24-hour mode, else 0-11. */
    public static int getDisplayHour(Date date, android.content.Context context) {
        Calendar c = cal(date);
        // In 12-hour mode Calendar.HOUR gives 0 for noon and midnight, unlike getHour12, which
        // gives 12.
        return android.text.format.DateFormat.is24HourFormat(context) ? c.get(Calendar.HOUR_OF_DAY) : c.get(Calendar.HOUR);
    }

    /** Minutes from start to end. */
    public static int getTimeDiff(Date start, Date end) {
        return durationMinutes(start, end);
    }

    public static boolean isAmPmBeforeTime() {
        return isAmPmFirst();
    }

    public static boolean isPeriodBeforeTime() {
        return isAmPmFirst();
    }

    /** Whether the time pickers put the am/pm column first. */
    public static boolean isRegularSleepOptions() {
        return isAmPmFirst();
    }

    public static boolean isInSameWeek(long a, long b) {
        return isSameWeek(new Date(a), new Date(b));
    }

    public static boolean isSameWeek(Date a, Date b) {
        // Both sides are reduced to the first day of their week using the stored first weekday, so
        // the answer changes with that setting: a Sunday and the following Monday share a week
        // only when weeks start on Sunday.
        return a != null && b != null && startOfWeek(a).getTime() == startOfWeek(b).getTime();
    }

    /** Whether a is on the day of b or later. */
    public static boolean isNotBeforeDay(long a, long b) {
        // Compares local midnights, so any time on b's day counts: 00:00 and 23:59 of that day
        // both pass.
        return startOfDay(new Date(a)).getTime() >= startOfDay(new Date(b)).getTime();
    }

    /** Whether the millis string text falls on the day of the millis b. */
    public static boolean isSameDayByCurrentAndMiddle(String text, long b) {
        Date d = parseDate(text);
        // A lenient read, so a day key or date-time works too; unreadable text gives false.
        return d != null && isSameDay(d.getTime(), b);
    }

    public static Date parseTimeDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /** The millis string as a Date. */
    public static Date parseTimestamp(String text) {
        return parseDate(text);
    }

    public static int parseTimeOffset(String key, String time, String pattern, boolean nextDayWhenEarlier) {
        // The flag is passed on as minutesBetween's wrap, which moves a time more than 12 hours
        // after the middle back by one day.
        return minutesBetween(key, time, pattern, nextDayWhenEarlier);
    }

    public static Date toWeekStart(Date date) {
        // Local midnight of the week's first day, the same result as startOfWeek.
        return startOfWeek(date);
    }
}
