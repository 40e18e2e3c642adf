/*
 * Handles a date change on the weekly hourly activity view. It picks a date range, saves the range
 * start in the fragment's lastTime and fetches that range through the scale cache into the
 * fragment's callback.
 */
package app.activitydata.fragment;

import app.device6.DateUtils2;
import app.util.AppUtils;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import scale.cache.ScaleCache;

/**
 * 日期切换回调，按所选日期区间查询数据
 */
public class HourlyActivityWeekDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final HourlyActivityWeekFragment owner;

    public HourlyActivityWeekDateChangeListener(HourlyActivityWeekFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date date, int dateType) {
        // When matchesDate reports the chosen date against formatCurrentDateAlt, the range runs
        // from the current date to formatCurrentDate. Otherwise it spans getWeekStart to
        // getWeekEnd of the chosen date.
        if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
            Date currentDate = AppUtils.currentDateValue();
            owner.lastTime = currentDate.getTime();
            ScaleCache.fetchDailyActivityType2(DateUtils2.formatDate(currentDate), AppUtils.formatCurrentDate(), owner.dataCallback);
        } else {
            Date startDate = DateUtils2.getWeekStart(date);
            Date endDate = DateUtils2.getWeekEnd(date);
            owner.lastTime = startDate.getTime();
            ScaleCache.fetchDailyActivityType2(DateUtils2.formatDate(startDate), DateUtils2.formatDate(endDate), owner.dataCallback);
        }
    }
}
