/*
 * Handles month navigation on the regular-sleep page. It asks ScaleCache for that month's sleep
 * data, which is delivered to the fragment's dataCallback, and then reloads the month statistics
 * view with the month's bounds.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.log.AppLogger;
import app.device6.DateUtils2;
import scale.cache.ScaleCache;

public class MonthChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final RegularSleepWeekFragment owner;

    public MonthChangeListener(RegularSleepWeekFragment regularSleepWeekFragment) {
        this.owner = regularSleepWeekFragment;
    }

    @Override
    public void onDateChanged(Date date, int direction) {
        long monthFirstDate = DateUtils2.getFirstDayTime(date);
        long monthLastDate = DateUtils2.getLastDayTime(date);
        ScaleCache.fetchSleepMonth(DateUtils2.getYear(date), DateUtils2.getMonth(date), owner.dataCallback);

        // dataEnd holds the first day's time and dataStart the last day's, and loadData receives
        // them in that order as strings.
        long dataEnd = DateUtils2.getFirstDay(date).getTime();

        long dataStart = DateUtils2.getLastDay(date).getTime();

        AppLogger.logTagInfo("SleepMonthStatisticsView000"+dataEnd, dataStart+"", false);

        // Only direction 1 passes true to setScrollCalender, and any other value passes false.
        boolean scrollNext = direction == 1;

        owner.binding.smsvMonth.loadData(dataEnd + "", dataStart + "");
        owner.binding.smsvMonth.setScrollCalender(scrollNext);
    }
}
