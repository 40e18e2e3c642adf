/*
 * Handles week navigation on the dynamic-consumption page by requesting daily activity for a date
 * range from ScaleCache, with results sent to the fragment's dataCallback. Before each request it
 * stores the range start time in todayTime.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.device6.DateUtils2;
import app.util.AppUtils;
import scale.cache.ScaleCache;

public class WeekDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback
{
    public final DynamicConsumptionWeekFragment dateHolder;

    public WeekDateChangeListener(DynamicConsumptionWeekFragment dynamicConsumptionWeekFragment) {
        this.dateHolder = dynamicConsumptionWeekFragment;
    }

    @Override
    public void onDateChanged(Date date, int direction)
    {
        // For the current week, the range runs from the week's first day to today.
        if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
            // In the current week the request starts at today's formatted date and ends at
            // AppUtils.formatCurrentDate(), and todayTime is today's time.
            Date today = AppUtils.currentDateValue();

            dateHolder.todayTime = today.getTime();
            ScaleCache.fetchDailyActivityType4(DateUtils2.formatDate(today),
                    AppUtils.formatCurrentDate(), dateHolder.dataCallback);
        } else {
            // For any other week the request covers the full week, from its first day to its last,
            // and todayTime is set to the first day.
            Date firstDay = DateUtils2.getWeekFirstDay(date);
            Date lastDay = DateUtils2.getWeekLastDay(date);

            dateHolder.todayTime = firstDay.getTime();
            ScaleCache.fetchDailyActivityType4(DateUtils2.formatDate(firstDay),
                    DateUtils2.formatDate(lastDay), dateHolder.dataCallback);
        }
    }
}
