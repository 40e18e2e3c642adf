package app.ui.widget.picker.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.listener.OptionsSelectListener;

/**
 * The date picker: year, month and day wheels (those of config.type that are on) offering the days from
 * config.startDate to config.endDate, opening on config.selectedDate. Confirm tells config.timeSelectListener
 * the chosen date; a turned wheel refits the month and day wheels to the range and tells
 * config.timeChangeListener.
 */
public class TimePickerView extends WheelPickerView<Integer> {
    public final List<Integer> years = new ArrayList<>();
    public final List<Integer> months = new ArrayList<>();
    public final List<Integer> days = new ArrayList<>();

    public TimePickerView(final PickerConfig config) {
        super(config);
        if (config.startDate == null) {
            config.startDate = Calendar.getInstance();
            config.startDate.set(1900, Calendar.JANUARY, 1);
        }
        if (config.endDate == null) {
            config.endDate = Calendar.getInstance();
        }
        config.visibleColumns = new boolean[]{config.type[0], config.type[1], config.type[2]};
        config.optionsSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int option1, int option2, int option3, View v) {
                if (config.timeSelectListener != null) {
                    config.timeSelectListener.onDateSelect(getDate(), v);
                }
            }
        };
        config.optionsSelectChangeListener = new OptionsSelectListener() {
            @Override
            public void onOptionsSelectChanged(int option1, int option2, int option3) {
                fill(dayAt(option1, option2, option3));
                if (config.timeChangeListener != null) {
                    config.timeChangeListener.onDateChanged(getDate());
                }
            }
        };
        applyDate();
    }

    /** Turns the wheels to config.selectedDate (today when unset), kept within the range. */
    public void applyDate() {
        fill(config.selectedDate != null ? (Calendar) config.selectedDate.clone() : Calendar.getInstance());
    }

    /** The date the wheels show. */
    public Date getDate() {
        return dayAt(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()).getTime();
    }

    /** The day of the wheels' rows, the day of month kept within the month. */
    public Calendar dayAt(int yearRow, int monthRow, int dayRow) {
        int year = years.get(Math.min(yearRow, years.size() - 1));
        int month = months.isEmpty() ? 1 : months.get(Math.min(monthRow, months.size() - 1));
        int day = days.isEmpty() ? 1 : days.get(Math.min(dayRow, days.size() - 1));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Fills the wheels for the day's year and month and turns them to the day. */
    public void fill(Calendar day) {
        Calendar start = config.startDate;
        Calendar end = config.endDate;
        if (day.before(start)) {
            day = (Calendar) start.clone();
        } else if (day.after(end)) {
            day = (Calendar) end.clone();
        }
        int year = day.get(Calendar.YEAR);
        int month = day.get(Calendar.MONTH) + 1;
        years.clear();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) {
            years.add(y);
        }
        months.clear();
        int firstMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        for (int m = firstMonth; m <= lastMonth; m++) {
            months.add(m);
        }
        days.clear();
        boolean firstOfRange = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
        boolean lastOfRange = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
        int firstDay = firstOfRange ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = lastOfRange ? end.get(Calendar.DAY_OF_MONTH) : day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = firstDay; d <= lastDay; d++) {
            days.add(d);
        }
        config.option1 = years.indexOf(year);
        config.option2 = months.indexOf(month);
        config.option3 = Math.max(0, days.indexOf(day.get(Calendar.DAY_OF_MONTH)));
        setPicker(years, months, days);
    }
}
