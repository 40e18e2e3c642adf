/*
 * Turns a date picked for StepsDetailWeekFragment into a date range, stores its start on the
 * holder and fetches daily activity for that range through ScaleCache. When AppUtils.matchesDate
 * reports a match with AppUtils.formatCurrentDateAlt(), the range runs from
 * AppUtils.currentDateValue() to AppUtils.formatCurrentDate(); any other date uses its week start
 * and week end. Results arrive through the holder's dataCallback.
 */
package app.activitydata.fragment;

import app.device6.DateUtils2;
import app.util.AppUtils;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import scale.cache.ScaleCache;

import java.util.Date;

/**
 * A {@link LeftRightPlusMinusView.DateChangeCallback} that delegates date changes to a {@link StepsDetailWeekFragment}.
 */
public class RangeDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final StepsDetailWeekFragment holder;

    public RangeDateListener(StepsDetailWeekFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onDateChanged(Date date, int position) {
        // This branch returns, so the week bounds below are only computed for dates that do not
        // match.
        if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
            Date date2 = AppUtils.currentDateValue();
            // startTime is written before the fetch, so it already holds the new range start when
            // the callback runs.
            holder.startTime = date2.getTime();
            String startStr = DateUtils2.formatDate(date2);
            String endStr = AppUtils.formatCurrentDate();
            ScaleCache.fetchDailyActivityType3(startStr, endStr, holder.dataCallback);
            return;
        }
        // Any day in a week gives the same start and end, so picking two days of one week requests
        // the same range.
        Date date4 = DateUtils2.getWeekStart(date);
        Date date5 = DateUtils2.getWeekEnd(date);
        holder.startTime = date4.getTime();
        ScaleCache.fetchDailyActivityType3(DateUtils2.formatDate(date4), DateUtils2.formatDate(date5), holder.dataCallback);
    }
}
