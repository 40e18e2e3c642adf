/*
 * Handles a day clicked in the month calendar by finding that day's sleep records in the view's
 * categories and passing them to the view. When no category matches, it empties the statistics
 * list instead. A category matches when its title is the day's midnight timestamp in milliseconds,
 * written as a decimal string.
 */
package app.sleep.ui;

import app.device6.DateUtils2;
import app.log.AppLogger;
import app.model2.Category;
import activity.sleep.adapter.SleepFeelStateAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.activitydata.view.SleepMonthStatisticsView;

import java.util.ArrayList;
import java.util.Date;

public class SleepMonthCalendarListener implements CalendarView.OnCalendarSelectListener {
    public final SleepMonthStatisticsView view;

    public SleepMonthCalendarListener(SleepMonthStatisticsView view) {
        this.view = view;
    }

    /**
     * Out-of-range selections are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        AppLogger.logInfo("onCalendarSelect12:" + calendar.getTimeInMillis(),false);
        // When the selection comes from code (isClick false) or there is no data, nothing happens
        // and the list keeps its old contents.
        if (view.sleepDataList != null && view.sleepDataList.size() > 0 && isClick) {
            // The string of getTime() for this midnight is the key compared with each title.
            Date date = DateUtils2.createDate(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0, 0, 0);
            for (Category item : view.sleepDataList) {
                if(item.title.equalsIgnoreCase(date.getTime() + "")){
                    //matching date found
                    SleepMonthStatisticsView.forwardCalenderData(view,item.items);
                    // Only the first matching category is forwarded.
                    return;
                }
            }

            //no data found
            SleepFeelStateAdapter adapter = view.statisticsAdapter;
            // The list stays empty, so after clearing, the adapter refreshes with no items.
            ArrayList list = new ArrayList<>();
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
            AppLogger.logInfo("onCalendarSelect2"+date.getTime(),false);
            AppLogger.logInfo("onCalendarSelect3"+calendar.getYear()+"::"+calendar.getMonth()+"::"+calendar.getDay(),false);

        }
    }
}
