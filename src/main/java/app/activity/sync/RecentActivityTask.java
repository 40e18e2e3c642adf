/*
 * Builds one activity record per calendar month, walking backward from the current month, and
 * posts the whole list to the callback on the main thread. Each month's range runs from its first
 * day to its end date, formatted as text for recordProvider.buildActivityInfo.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads monthCount monthly activity records, newest first: index 0 is this month up to today, index 1 the
 * month before, each with one value per day (WeeklyRecordLoadAction does the same per week).
 */
public class RecentActivityTask implements ActionTask {
    public final DailyActivityRepository recordProvider;
    public final int monthCount;
    public final int dataType;
    public final ResultCallback callback;

    public RecentActivityTask(DailyActivityRepository recordProvider, int monthCount, int dataType, ResultCallback callback) {
        this.recordProvider = recordProvider;
        this.monthCount = monthCount;
        this.dataType = dataType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // Without a database the task returns without ever calling the callback.
        if (recordProvider.getDeviceDb() == null) {
            return;
        }
        final List items = new ArrayList();
        Date today = DateUtils2.startOfDay(new Date());
        Date monthStart = DateUtils2.getMonthStart(today);
        // A monthCount of zero or less leaves items empty, which is still posted.
        for (int i = 0; i < monthCount; i++) {
            Date monthEnd = DateUtils2.getMonthEnd(monthStart);
            // the current month ends today
            Date end = monthEnd.after(today) ? today : monthEnd;
            items.add(recordProvider.buildActivityInfo(false, dataType, DateUtils2.formatDate(monthStart), DateUtils2.formatDate(end)));
            // Stepping one day back from monthStart lands in the previous month; e.g. March 1
            // minus one day is February 28, whose month start is February 1.
            monthStart = DateUtils2.getMonthStart(DateUtils2.addDays(monthStart, -1));
        }
        // With a null callback the records are still built but never delivered.
        if (callback != null) {
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onResult(items);
                }
            });
        }
    }
}
