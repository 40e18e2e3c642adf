/*
 * Week-change listener that only logs the first day of the newly shown week as epoch milliseconds;
 * it does not update any view.
 */
package app.sleep.ui;

import app.log.AppLogger;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.activitydata.view.SleepWeekStatisticsView;

import java.util.List;

public class SleepWeekRangeListener implements CalendarView.OnWeekChangeListener {
    /**
     * The view argument is not stored.
     */
    public SleepWeekRangeListener(SleepWeekStatisticsView sleepWeekStatisticsView) {
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendar) {
        AppLogger.logInfo(new StringBuilder("SleepWeekStatisticsView").append(weekCalendar.get(0).getTimeInMillis()).toString(),false);
    }
}
