/*
 * Loads daily activity detail items between two dates from the device database on the task thread,
 * converts them with ActivityDataUtils.toItemList, and delivers the list to the callback on the
 * main thread.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 按时间范围查询活动详情，并在主线程回调结果
 */
public class ActivityRangeQuery implements ActionTask {

    public final String startDate;
    public final String endDate;
    public final ResultCallback callback;
    public final DailyActivityRepository session;

    public ActivityRangeQuery(DailyActivityRepository session, String startDate, String endDate, ResultCallback callback) {
        this.session = session;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        // Without a device database nothing is queried and the callback is never called.
        if (session.getDeviceDb() != null) {
            List<HbHealthDailyActivityItem> items = session.getDeviceDb().dailyActivityItemDao().getItemsBetweenDates(startDate, endDate);
            // The raw List lets whatever toItemList returns pass unchecked to the untyped
            // callback.
            List result = ActivityDataUtils.toItemList(items);

            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });

        }
    }

}
