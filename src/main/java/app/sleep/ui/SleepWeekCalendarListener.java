/*
 * Week-view counterpart of the month calendar listener. When a day is selected, it looks up the
 * category whose title equals that day's midnight timestamp in milliseconds and passes its records
 * to the view. When no category matches, it clears the day list.
 */
package app.sleep.ui;

import app.device6.DateUtils2;
import app.log.AppLogger;
import app.model2.Category;
import activity.sleep.adapter.SleepFeelStateAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.activitydata.view.SleepWeekStatisticsView;

import java.util.ArrayList;
import java.util.Date;

public class SleepWeekCalendarListener implements CalendarView.OnCalendarSelectListener {
    public final SleepWeekStatisticsView view;

    public SleepWeekCalendarListener(SleepWeekStatisticsView sleepWeekStatisticsView) {
        this.view = sleepWeekStatisticsView;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Unlike the month listener, isClick is not checked, so selections made in code also
        // trigger the lookup. Null or empty calendar items leave everything as it is.
        if (view.calendarItems != null && view.calendarItems.size() > 0) {
            Date date = DateUtils2.createDate(calendar.getYear(), calendar.getMonth(), calendar.getDay(), 0, 0, 0);
            for (Category item : view.calendarItems) {
                // The first category with a matching title wins and ends the method.
                if (item.title.equalsIgnoreCase(date.getTime() + "")) {
                    //matching date found
                    SleepWeekStatisticsView.updateCalendarData(view,item.items);
                    return;
                }
            }

            //no data found
            SleepFeelStateAdapter adapter = view.dayAdapter;
            ArrayList list = new ArrayList<>();
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
            AppLogger.logInfo("onCalendarSelect"+date.getTime(),false);
            AppLogger.logInfo("onCalendarSelect1"+calendar.getYear()+"::"+calendar.getMonth()+"::"+calendar.getDay(),false);

        }
    }


}
