/*
 * Handles week changes in the sleep view. It works out the start and end of the chosen week and
 * fetches sleep days for that range into the fragment's sleepCallback. It then moves the week
 * strip to the same week.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.device6.DateUtils2;
import app.util.AppUtils;
import scale.cache.ScaleCache;

public class DateRangeChangeListener  implements LeftRightPlusMinusView.DateChangeCallback {
    public final SleepFragment fragment;

    public DateRangeChangeListener(SleepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int op) {
        Date startDate;
        Date endDate;

        // For the current week, the fetch ends at today's formatted date rather than the week end.
        // startDate and endDate are built from new Date() and still span the whole week, which the
        // strip below uses.
        if (DateUtils2.isSameWeek(date, AppUtils.currentDateValue())) {
            startDate = DateUtils2.getWeekStart(new Date());
            endDate = DateUtils2.getWeekEnd(new Date());
            ScaleCache.fetchSleepDays(DateUtils2.formatDay(startDate), AppUtils.formatCurrentDate(), fragment.sleepCallback);
        } else {
            startDate = DateUtils2.getWeekStart(date);
            endDate = DateUtils2.getWeekEnd(date);
            ScaleCache.fetchSleepDays(DateUtils2.formatDay(startDate), DateUtils2.formatDay(endDate), fragment.sleepCallback);
        }

        // 判断时间选择器向前或向后切换周周期时，同步更新时间选择控件当前选择的日期
        fragment.binding.ssvWeek.loadStatistics("" + startDate.getTime(), "" + endDate.getTime(), false);
        // Scrolling to startDate keeps the strip on the same week whose range was just fetched.
        fragment.binding.ssvWeek.scrollCalendarToWeek(startDate);
    }
}
