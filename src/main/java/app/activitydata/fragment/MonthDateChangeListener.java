/*
 * Loads daily activity data for DistanceWeekFragment when the picker date changes. If the chosen
 * date matches today, it queries from today's date string to the current date. Otherwise it
 * queries from the start to the end of the week containing the date. todayTime records the start
 * of the range, and the result goes to the fragment's dataCallback.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.util.AppUtils;
import app.device6.DateUtils2;
import scale.cache.ScaleCache;

public class MonthDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final DistanceWeekFragment fragment;

    public MonthDateChangeListener(DistanceWeekFragment distanceWeekFragment) {
        this.fragment = distanceWeekFragment;

    }

    @Override
    public void onDateChanged(Date date, int range) {
        // Today's date is not widened to its week: the range stays limited to today.
        if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
            final Date todayDate = AppUtils.currentDateValue();
            fragment.todayTime = todayDate.getTime();
            ScaleCache.fetchDailyActivityType5(DateUtils2.formatDate(todayDate), AppUtils.formatCurrentDate(), fragment.dataCallback);
        } else {
            Date weekStart = DateUtils2.getWeekStart(date);
            Date weekEnd = DateUtils2.getWeekEnd(date);
            fragment.todayTime = weekStart.getTime();
            ScaleCache.fetchDailyActivityType5(DateUtils2.formatDate(weekStart), DateUtils2.formatDate(weekEnd), fragment.dataCallback);
        }
    }
}
