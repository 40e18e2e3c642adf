/*
 * Handles a day picked in the calendar view. It shows the picked date as the title, then has the
 * owning activity data fragment reload its target for that date.
 */
package app.activitydata.fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Date;

import app.device6.DateUtils2;

public class CalendarSelectListener implements CalendarView.OnCalendarSelectListener {
    public final ActivityDataFragment owner;

    public CalendarSelectListener(ActivityDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCalendarSelect(Calendar calendarDay, boolean isSelected) {
        Date temp_date = new Date(calendarDay.getTimeInMillis());
        // The title is set from the unmodified picked time, before the date is passed on for
        // reloading.
        owner.binding.titleText.setText(DateUtils2.formatDisplayDate(temp_date, false));
        DateUtils2.startOfDay(temp_date);
        DateUtils2.startOfDay(new Date());
        owner.reloadTargetForDate(temp_date);
    }

    /**
     * Days outside the calendar's allowed range are ignored and cause no reload.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendarDay) {
    }
}
