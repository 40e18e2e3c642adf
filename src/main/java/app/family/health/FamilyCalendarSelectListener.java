/*
 * Handles a day being picked in the week calendar. It retitles the screen with the date, then
 * requests three things for the member's uid: the activity range for that day's whole week, the
 * activity detail for the day, and the sleep record for the day. Each request is answered through
 * a callback held by the activity. Only a user click also triggers the full health data reload.
 */
package app.family.health;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import java.util.Date;

import app.device6.DateUtils2;
import scale.cache.ScaleCache;

/**
 * 日历选择监听
 */
public class FamilyCalendarSelectListener implements CalendarView.OnCalendarSelectListener {
    public final FamilyMemberHealthDataActivity activity;

    public FamilyCalendarSelectListener(FamilyMemberHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Date selected = new Date(calendar.getTimeInMillis());
        activity.setTitle(DateUtils2.formatTitleDate(selected, false));
        DateUtils2.startOfDay(selected);
        DateUtils2.startOfDay(new Date());

        new Date();
        Date startDate = DateUtils2.startOfWeek(selected);
        Date endDate = DateUtils2.endOfWeek(selected);

        // The week range runs from midnight at the week start to the week end, with both passed as
        // formatted date strings.
        ScaleCache.fetchActivityRange(new StringBuilder("").append(activity.member.uid).toString(), DateUtils2.formatDate(DateUtils2.atMidnight(startDate)), DateUtils2.formatDate(endDate), false, false, activity.rangeCallback);

        ScaleCache.getActivityByDate(new StringBuilder("").append(activity.member.uid).toString(), DateUtils2.formatDate(selected), false, false, activity.heartRateData);
        ScaleCache.fetchSleepRange("" + activity.member.uid, DateUtils2.formatDate(selected), activity.sleepData);
        if (isClick) {
            FamilyMemberHealthDataActivity.loadHealthData(activity);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }
}
