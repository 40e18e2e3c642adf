/*
 * Sums daily activity records into one HbActivityBean and hands it to the callback on the main
 * thread. The task queries stored activities up to today's normalized date and reduces them with
 * ActivityDataUtils.onePerDay. It then adds up steps, activity time, stand-ups, calories and
 * distance, and takes the summary's date from the first reduced record.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import android.text.TextUtils;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import device.callback.ResultCallback;

import java.util.Date;
import java.util.List;

/**
 * 每日活动统计任务
 */
public class ActivitySummaryTask implements ActionTask {
    public final DailyActivityManager repository;
    public final ResultCallback     callback;

    public ActivitySummaryTask(DailyActivityManager repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // The upper bound is today's date from DateUtils2.normalizeDate, passed as its millisecond
        // value in string form.
        List<HbHealthDailyActivity> data =
                repository.getDeviceDb().dailyActivityDao().queryActivities("0",
                        String.valueOf(DateUtils2.normalizeDate(new Date()).getTime()));

        List<HbHealthDailyActivity> result = ActivityDataUtils.onePerDay(data);

        final HbActivityBean summary = new HbActivityBean();
        for (HbHealthDailyActivity aData : result) {
            // Only the first record with a date sets the summary date. With no records the summary
            // keeps an empty date and zero totals and is still delivered.
            if (TextUtils.isEmpty(summary.date)) {
                summary.date = aData.date;
            }
            summary.total_step_count += aData.total_step_count;
            summary.total_activity_time += aData.total_activity_time;
            summary.stand_up_count += aData.stand_up_count;
            summary.total_calory += aData.total_calory;
            summary.total_distance += aData.total_distance;
        }

        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                // A null callback means the computed summary is simply dropped.
                if (callback != null) {
                    callback.onResult(summary);
                }
            }
        });
    }
}
