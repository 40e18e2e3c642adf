/*
 * Keeps six wheels for year, month, day, hour, minute and second and turns their positions into a
 * string of the form year-month-day hour:minute:second with no zero padding. The wheels are public
 * fields that the caller must assign before setTextSizes or getFormattedTime run. minYear,
 * minMonth, minDay and currentYear supply the offsets that map wheel positions to values. In lunar
 * mode, getFormattedTime maps the month wheel around the year's leap month and converts the lunar
 * date to a solar one with LunarTables. adjustDayWheel narrows the day wheel when year or month
 * changes, and setItemListener forwards selections to the callback.
 */
package app.ui.datepicker;

import android.view.View;

import com.brirenia.control.customview.pickerview.view.WheelView;

import app.util.AppUtils;
import app.ui.listener.OnWheelItemSelectedListener;
import app.ui.listener.PickerCallbackBase;
import app.ui.lunar.LunarCalendar;
import app.ui.lunar.LunarTables;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class WheelDatePicker {

    private static final float DEFAULT_TEXT_SIZE = 16;

    public static DateFormat dateTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public View rootView;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;

    public boolean[] visibleFields;
    public int currentYear;
    /**
     * Must be a DateChangeListener when set, because setItemListener casts it to that type.
     */
    public PickerCallbackBase callback;
    /**
     * Selects the lunar branch of getFormattedTime, whose month mapping expects the leap month as
     * an extra row right after its regular month.
     */
    public boolean isLunar = false;

    public WheelDatePicker(View rootView, boolean[] visibleFields,
                    int defaultDaysBefore, int defaultDaysAfter) {
        this.rootView = rootView;
        this.visibleFields = visibleFields;
    }

    /**
     * Year row 0 maps to minYear, so minYear must match the year wheel's first item.
     */
    public int minYear = 1900, maxYear = 2100;
    public int minMonth = 1, maxMonth = 12;
    public int minDay = 1, maxDay = 31;


    /**
     * All six wheels must be assigned first; a null wheel throws NullPointerException.
     */
    public final void setTextSizes() {
        dayWheel.setTextSize(DEFAULT_TEXT_SIZE);
        monthWheel.setTextSize(DEFAULT_TEXT_SIZE);
        yearWheel.setTextSize(DEFAULT_TEXT_SIZE);
        hourWheel.setTextSize(DEFAULT_TEXT_SIZE);
        minuteWheel.setTextSize(DEFAULT_TEXT_SIZE);
        secondWheel.setTextSize(DEFAULT_TEXT_SIZE);
    }

    public String getFormattedTime() {
        int lunarMonth = 0;
        boolean isLeap = false;
        if (isLunar) {
            StringBuilder builder = new StringBuilder();
            int year = yearWheel.getCurrentItem() + minYear;
            int leapMonth = LunarCalendar.leapMonth(year);
            // Without a leap month, row n is simply month n + 1.
            if (leapMonth == 0) {
                isLeap = false;
                lunarMonth = monthWheel.getCurrentItem() + 1;
            } else {
                // With leap month L, rows past L shift back by one. For example, with L = 4, row 4
                // is the leap fourth month, row 5 is month 5 and row 2 is month 3.
                if (monthWheel.getCurrentItem() + 1 - leapMonth > 0) {
                    if (monthWheel.getCurrentItem() + 1 - leapMonth == 1) {
                        isLeap = true;
                        lunarMonth = monthWheel.getCurrentItem();
                    } else {
                        isLeap = false;
                        lunarMonth = monthWheel.getCurrentItem();
                    }
                } else {
                    isLeap = false;
                    lunarMonth = monthWheel.getCurrentItem() + 1;
                }
            }
            int lunarDayPre = dayWheel.getCurrentItem() + 1;

            // Only years 1900 to 2099, months 1 to 12 and days 1 to 30 pass; anything else throws
            // IllegalArgumentException, and year - 1900 is then used as the table index.
            if (year < 1900 || year > 2099 || lunarMonth < 1 || lunarMonth > 12 || lunarDayPre < 1
                    || lunarDayPre > 30) {
                throw new IllegalArgumentException(
                        "Illegal lunar date, must be like that:\n\tyear : 1900~2099\n\tmonth : 1~12\n\tday : 1~30");
            }

            // calculate the day number of lunar year
            int leap = 0;
            int temp = 0;
            // The count starts from the low five bits of the year's entry minus one, plus 31 when
            // bits 5 and 6 hold the value 2.
            int lunarDayNum = (LunarTables.lunarInfo[year - 1900] & 0x1f) - 1;
            if (((LunarTables.lunarInfo[year - 1900] & 0x60) >> 5) == 2) {
                lunarDayNum += 31;
            }
            // Each full month before lunarMonth adds 30 days if its bit is set, otherwise 29; the
            // bit for month 1 is 0x80000 and each later month uses the next lower bit.
            for (int i = 1; i < lunarMonth; i++) {
                if ((LunarTables.lunarInfo[year - 1900] & (0x80000 >> (i - 1))) == 0) {
                    lunarDayNum += 29;
                } else {
                    lunarDayNum += 30;
                }
            }
            lunarDayNum += lunarDayPre;

            // add the leap month when it lies before the date
            leap = (LunarTables.lunarInfo[year - 1900] & 0xf00000) >> 20;
            // The leap month's length is added only when the date falls after it or inside it, and
            // that length is read from the bit for lunarMonth.
            if (leap != 0 && (lunarMonth > leap || (lunarMonth == leap && isLeap))) {
                if ((LunarTables.lunarInfo[year - 1900] & (0x80000 >> (lunarMonth - 1))) == 0) {
                    lunarDayNum += 29;
                } else {
                    lunarDayNum += 30;
                }
            }
            // A day number past the year's length rolls into the next year; a new year with year %
            // 4 == 1 means the old year counted 366 days. For example, 2023 with day 370 becomes
            // 2024 with day 370 - 365 = 5.
            if (lunarDayNum > 366 || (year % 4 != 0 && lunarDayNum > 365)) {
                year += 1;
                if (year % 4 == 1) {
                    lunarDayNum -= 366;
                } else {
                    lunarDayNum -= 365;
                }
            }

            // convert the day number to a solar month and day
            int[] dates = new int[3]; // year month day

            // Finds the first month i whose cumulative total reaches the day number, adding one
            // after February in years divisible by 4. The day is then the offset past the total
            // for month i - 1.
            for (int i = 1; i < 13; i++) {
                temp = LunarTables.cumulativeMonthDays[i];

                if ((year % 4 == 0) && i > 2) {
                    temp += 1;
                }
                // In a year divisible by 4, a day number one past the February total becomes month
                // 2, day lunarDayNum - 31.
                if ((year % 4 == 0) && (i == 2) && ((temp + 1) == lunarDayNum)) {
                    dates[0] = year;
                    dates[1] = i;
                    dates[2] = lunarDayNum - 31;
                    break;
                } else {
                    if (temp < lunarDayNum) {
                        continue;
                    } else {
                        dates[0] = year;
                        dates[1] = i;
                        temp = LunarTables.cumulativeMonthDays[i - 1];
                        if ((year % 4 == 0) && i > 2) {
                            temp++;
                        }
                        if (lunarDayNum > temp) {
                            dates[2] = lunarDayNum - temp;
                        } else {
                            // A day number equal to the previous total gives the full length of
                            // month i, plus one for February in years divisible by 4.
                            if (lunarDayNum == temp) {
                                if ((year % 4 == 0) && i == 2) {
                                    dates[2] = (LunarTables.cumulativeMonthDays[i] - LunarTables.cumulativeMonthDays[i - 1]) + 1;
                                } else {
                                    dates[2] = LunarTables.cumulativeMonthDays[i] - LunarTables.cumulativeMonthDays[i - 1];
                                }
                            } else {
                                dates[2] = lunarDayNum;
                            }
                        }
                        break;
                    }
                }
            }
            // If no month matched, month and day stay 0 and only the year is filled.
            dates[0] = year;
            // Hour, minute and second are the raw wheel positions, so those wheels must start at
            // 0.
            builder.append(dates[0]).append("-").append(dates[1]).append("-").append(dates[2])
                    .append(" ").append(hourWheel.getCurrentItem()).append(":").append(minuteWheel.getCurrentItem())
                    .append(":").append(secondWheel.getCurrentItem());
            return builder.toString();
        }
        StringBuilder builder = new StringBuilder();
        // currentYear, not the year wheel, decides whether the minMonth and minDay offsets apply.
        // For example, with minMonth 3 and minDay 10, month row 0 and day row 2 give month 3, day
        // 12; on any later month row the day is row + 1.
        if (currentYear == minYear) {
            if (monthWheel.getCurrentItem() + minMonth == minMonth) {
                builder.append(yearWheel.getCurrentItem() + minYear)
                        .append("-")
                        .append(monthWheel.getCurrentItem() + minMonth)
                        .append("-")
                        .append(dayWheel.getCurrentItem() + minDay)
                        .append(" ")
                        .append(hourWheel.getCurrentItem())
                        .append(":")
                        .append(minuteWheel.getCurrentItem())
                        .append(":")
                        .append(secondWheel.getCurrentItem());
            } else {
                builder.append(yearWheel.getCurrentItem() + minYear)
                        .append("-")
                        .append(monthWheel.getCurrentItem() + minMonth)
                        .append("-")
                        .append(dayWheel.getCurrentItem() + 1)
                        .append(" ")
                        .append(hourWheel.getCurrentItem())
                        .append(":")
                        .append(minuteWheel.getCurrentItem())
                        .append(":")
                        .append(secondWheel.getCurrentItem());
            }
        } else {
            builder.append(yearWheel.getCurrentItem() + minYear)
                    .append("-")
                    .append(monthWheel.getCurrentItem() + 1)
                    .append("-")
                    .append(dayWheel.getCurrentItem() + 1)
                    .append(" ")
                    .append(hourWheel.getCurrentItem())
                    .append(":")
                    .append(minuteWheel.getCurrentItem())
                    .append(":")
                    .append(secondWheel.getCurrentItem());
        }
        return builder.toString();
    }

    /**
     * month31 and month30 hold month numbers as strings. A month in neither list is treated as
     * February, with 29 days in Gregorian leap years and 28 otherwise. The given maxDay can only
     * lower these limits, and the minDay parameter, not the field, sets the wheel's first value.
     */
    public static void adjustDayWheel(WheelDatePicker picker, int year, int month, int minDay, int maxDay, List<String> month31, List<String> month30) {
        int currentItem = picker.dayWheel.getCurrentItem();

        if (month31.contains(String.valueOf(month))) {
            maxDay = Math.min(maxDay, 31);
            AppUtils.setWheelAdapter(minDay, maxDay, picker.dayWheel);
        } else if (month30.contains(String.valueOf(month))) {
            maxDay = Math.min(maxDay, 30);
            AppUtils.setWheelAdapter(minDay, maxDay, picker.dayWheel);
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                maxDay = Math.min(maxDay, 29);
                AppUtils.setWheelAdapter(minDay, maxDay, picker.dayWheel);
            } else {
                maxDay = Math.min(maxDay, 28);
                AppUtils.setWheelAdapter(minDay, maxDay, picker.dayWheel);
            }
        }
        // Keeps the earlier selection in range: if the old row lies past the new item count, such
        // as the 31st after switching to a shorter month, the last row is selected.
        if (currentItem > picker.dayWheel.getAdapter().getItemsCount() - 1) {
            int i = picker.dayWheel.getAdapter().getItemsCount() - 1;
            picker.dayWheel.setCurrentItem(i);
        }
    }

    /**
     * Does nothing when callback is null, so callback must be set before this call; each selection
     * then calls onSelectionChanged without passing the index.
     */
    public final void setItemListener(final WheelView wheelView) {
        if (callback != null) {
            wheelView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    ((DateChangeListener) callback).onSelectionChanged();
                }
            });
        }
    }
}
