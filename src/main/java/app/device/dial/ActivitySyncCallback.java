/*
 * Runs after the missing-data fill completes. It lists the dates from the start of the current
 * week to today and queues an asynchronous overview load for them, with ActivityRefreshCallback
 * receiving the result. It then reports success through the wrapped DailyActivityCallback's
 * callback and queues a task that looks up the earliest activity date. All three steps run
 * whatever sync outcome is passed in.
 */
package app.device.dial;

import com.hb.devices.po.activity.HbHealthDailyActivity;

import app.device6.DateUtils2;
import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.activity.sync.ActivityOverviewTask;
import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.EarliestActivityDateTask;
import device.log.DeviceLogger;
import app.trend.action.YearActivityQuery;

import java.util.Date;
import java.util.List;

public class ActivitySyncCallback implements ResultCallback<Boolean> {

    public final DailyActivityCallback dailyCallback;

    public ActivitySyncCallback(DailyActivityCallback dailyCallback) {
        this.dailyCallback = dailyCallback;
    }

    @Override
    public void onResult(Boolean isSyncSuccess) {

        // Both ends begin as epoch millis at the start of a day or week and are turned into date
        // strings before the days between them are listed.
        String todayDate = String.valueOf(DateUtils2.getStartOfDay(new Date()).getTime());

        String currWeekBegin = String.valueOf(DateUtils2.getStartOfWeek(new Date()).getTime());
        String weekStart = DateUtils2.timestampToDate(currWeekBegin);
        String weekToday = DateUtils2.timestampToDate(todayDate);

        List<String> dateList = DateUtils2.getDatesBetween(weekStart, weekToday);// 本周开始到今天之间的日期
        DailyActivityManager activityRepository = DailyActivityManager.getInstance();
        ActivityRefreshCallback refreshCallback = new ActivityRefreshCallback(this, weekStart, weekToday);
        DeviceLogger.logObject("获取多天的活动数据----两个日期之间的天数为---> ", dateList, false);
        CommonUtil.runAsyncFlow(HbHealthDailyActivity.class, new ActivityOverviewTask(activityRepository, dateList, refreshCallback));

        // Success is reported as soon as the overview task is queued, without waiting for it to
        // finish.
        if (null != dailyCallback.callback) {
            dailyCallback.callback.onResult(true);
        }

        DailyActivityManager earliestRepository = DailyActivityManager.getInstance();
        YearActivityQuery yearActivityQuery = new YearActivityQuery();
        CommonUtil.runAsyncFlow(HbHealthDailyActivity.class, new EarliestActivityDateTask(earliestRepository, yearActivityQuery));
    }
}
