/*
 * Week header row for the haibin CalendarView that shows one weekday label per child TextView and
 * highlights the selected date's column. The colour and size overrides loop over the children, so
 * the constructor inflates cv_week_bar before calling them. When the selected date is today, the
 * columns before today, today itself and the columns after get three different colours.
 */
package com.brirenia.letsfit.activitydata.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.brirenia.letsfit.activitydata.R;

import com.haibin.calendarview.Calendar;
import app.device6.DateUtils2;

import java.util.Date;
import java.util.List;

public class EnglishWeekBar extends WeekBar {
    public int selectedIndex;
    public int currentDayIndex;
    public final Context context;
    public List<DateUtils2.DayLabel> weekDays;

    public EnglishWeekBar(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        setTextColor(context.getResources().getColor(R.color.color_e4e4e4));
        // 13dp is converted to pixels and truncated after adding 0.5; for example, density 3 gives
        // 39.5, stored as 39, which setTextSize applies in pixel units.
        int textSize = (int) (13 * context.getResources().getDisplayMetrics().density + 0.5f);
        setTextSize(textSize);
        weekDays = DateUtils2.getDayLabels();
    }

    /**
     * 根据当前选中的日期去设置背景色
     */
    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // Clears the highlight set by the previous call; selectedIndex starts at 0.
        getChildAt(selectedIndex).setSelected(false);
        // getWeek()+1 is mapped to a child index by weekStart: for 1 it becomes getWeek(); for 2 a
        // value of 1 maps to 6 and the others drop by 2; otherwise 7 maps to 0 and the rest stay.
        // Example: weekStart 2 and getWeek() 3 give index 2.
        int weekDay = calendar.getWeek() + 1;
        switch (weekStart) {
            case 1:
                weekDay--;
                break;
            case 2:
                weekDay = weekDay == 1 ? 6 : weekDay - 2;
                break;
            default:
                weekDay = weekDay == 7 ? 0 : weekDay;
                break;
        }
        getChildAt(weekDay).setSelected(true);
        selectedIndex = weekDay;
        if (calendar.isCurrentDay()) {
            currentDayIndex = weekDay;
        }
        final String selectedDay = DateUtils2.dateKey(DateUtils2.normalizeDate(new Date(calendar.getTimeInMillis())));
        String currentDay = DateUtils2.dateKey(DateUtils2.normalizeDate(new Date()));
        if (selectedDay.equals(currentDay)) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i < currentDayIndex) {
                    ((TextView) getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_e4e4e4));
                } else if (i == currentDayIndex) {
                    ((TextView) getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_32D74B));
                } else {
                    ((TextView) getChildAt(i)).setTextColor(context.getResources().getColor(R.color.color_4d4d4d));
                }
            }
        } else {
            setTextColor(context.getResources().getColor(R.color.color_e4e4e4));
        }
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        // The loop needs the label list to hold an entry for every child view.
        weekDays = DateUtils2.getDayLabels();

        for (int i = 0; i < getChildCount(); i++) {

            ((TextView) getChildAt(i)).setText(weekDays.get(i).text);
        }
    }

    @Override
    public void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    @Override
    public void setTextSize(int textSize) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        }
    }
}
