/*
 * Turns an incoming result into a multi-day activity load. When triggered, it expands the stored
 * start and end dates into the list of days between them. It then passes that list, the shared
 * DailyActivityManager instance and the wrapped callback to an ActivityOverviewTask, which it
 * starts through CommonUtil.runAsyncFlow.
 */
package app.activity.sync;

import app.ble.scan.DeviceHelper;
import app.devices.health.db.activity.DailyActivityManager;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import device.callback.ResultCallback;

import java.util.List;

public class DailyActivityRangeCallback implements ResultCallback {
    public final ResultCallback callback;
    public final String endDate;
    public final String startDate;

    public DailyActivityRangeCallback(ResultCallback callback, String startDate, String endDate) {
        this.callback = callback;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onResult(Object obj) {
        // The incoming obj is never read and only acts as the trigger. With no callback, no dates
        // are computed and no task is started.
        if (this.callback != null) {
            List<String> datesBetween = DateUtils2.getDatesBetween(this.startDate, this.endDate);
            DailyActivityManager dailyActivityManager = DailyActivityManager.getInstance();
            ResultCallback resultCallback = this.callback;
            DeviceHelper.logObject("获取多天的活动数据----两个日期之间的天数为---> ",datesBetween,false);
            CommonUtil.runAsyncFlow(HbHealthDailyActivity.class, new ActivityOverviewTask(dailyActivityManager, datesBetween, resultCallback));
        }
    }
}
