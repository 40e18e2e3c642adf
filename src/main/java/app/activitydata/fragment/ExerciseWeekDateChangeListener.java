package app.activitydata.fragment;

import app.device6.DateUtils2;
import app.util.AppUtils;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import scale.cache.ScaleCache;

import java.util.Date;

/**
 * The exercise week page's date stepper: reloads the week of the new date (up to today in the
 * current week), keeping its start in queryTime for the result check.
 */
public class ExerciseWeekDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final ExerciseWeekFragment fragment;

    public ExerciseWeekDateChangeListener(ExerciseWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int direction) {
        if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
            Date today = AppUtils.currentDateValue();
            fragment.queryTime = today.getTime();
            ScaleCache.fetchDailyActivityType1(DateUtils2.formatDate(today), AppUtils.formatCurrentDate(), fragment.dataCallback);
            return;
        }
        Date weekStart = DateUtils2.getWeekStart(date);
        Date weekEnd = DateUtils2.getWeekEnd(date);
        fragment.queryTime = weekStart.getTime();
        ScaleCache.fetchDailyActivityType1(DateUtils2.formatDate(weekStart), DateUtils2.formatDate(weekEnd), fragment.dataCallback);
    }
}
