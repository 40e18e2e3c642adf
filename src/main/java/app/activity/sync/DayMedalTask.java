/*
 * Builds one activity summary per calendar month, starting with the current month and stepping
 * back one month at a time. Each window is passed with the achievement type to
 * DailyActivityRepository.buildActivityInfo. The collected list is handed to the callback on the
 * main thread through the ActionSource.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;

import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 从当前月份起向前逐月汇总数据，结果在主线程回调
 */
public class DayMedalTask implements ActionTask {

    /**
     * Produces one summary for each month window.
     */
    public final DailyActivityRepository medalStore;
    /**
     * Counts month windows, not days: each loop iteration steps back one calendar month.
     */
    public final int days;
    public final int achievementType;
    public final ResultCallback callback;

    public DayMedalTask(DailyActivityRepository medalStore, int days, int achievementType, ResultCallback callback) {
        super();
        this.medalStore = medalStore;
        this.days = days;
        this.achievementType = achievementType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource as) {
        // Filled newest month first, because index i moves i months into the past.
        final List result = new ArrayList();
        // End of today caps the current month's window, so no window reaches into the future.
        Date currentTime = DateUtils2.getDayEnd(DateUtils2.now());


        for (int i = 0; i < days; i++) {
            Date min = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(min);
            // Calendar.add clamps the day of month when the target month is shorter, for example
            // day 31 becomes day 30 in a 30-day month, so the shifted date always lands in the
            // intended month.
            calendar.add(Calendar.MONTH, -i);
            min = DateUtils2.getMonthStart(calendar.getTime());

            Date max = new Date();
            calendar = Calendar.getInstance();
            calendar.setTime(max);
            calendar.add(Calendar.MONTH, -i);
            max = DateUtils2.getMonthEnd(calendar.getTime());

            // For i = 0 the window runs from the start of this month to the end of today. For i =
            // 1 and beyond, currentTime is later than the month end, so the whole month is used.
            Object obj = medalStore.buildActivityInfo(false, achievementType,
                    DateUtils2.format(min),
                    DateUtils2.format(currentTime.getTime() < max.getTime() ? currentTime : max));
            result.add(obj);
        }

        // With a null callback the summaries are still built but never delivered.
        if (callback != null) {
            as.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onResult(result);
                }
            });
        }
    }
}
