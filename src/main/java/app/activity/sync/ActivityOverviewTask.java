/*
 * Builds a per-day activity overview map for a list of date strings on the worker thread and hands
 * it to the callback on the main thread. Each date first gets a default bean. The first stored
 * daily activity whose timestamp falls inside that day then replaces the default, after being
 * filled from the database. When the manager has no device database, the method returns without
 * calling the callback.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.dao.DailyActivityDao;
import app.db.dao.DailyActivityDaoImpl;
import app.device6.DateUtils2;
import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import device.callback.ResultCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityOverviewTask implements ActionTask {

    public final DailyActivityManager manager;
    public final List dates;
    public final ResultCallback callback;

    public ActivityOverviewTask(DailyActivityManager manager, List dates, ResultCallback callback) {
        this.manager = manager;
        this.dates = dates;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDeviceDb() != null) {
            // 先为每一天放入默认的活动概览
            Map activityMap = new LinkedHashMap<>();
            for (String date : (List<String>) dates) {
                activityMap.put(date, new HbActivityBean(date));
            }
            // 用数据库中当天的活动数据覆盖
            for (String date : (List<String>) dates) {
                // Day bounds are whole-second text, so a date D becomes the range D 00:00:00 to D
                // 23:59:59 before both ends are converted to timestamps.
                String start = date + " 00:00:00";
                String end = date + " 23:59:59";
                DailyActivityDao dao = manager.getDeviceDb().dailyActivityDao();
                String startTime = DateUtils2.dateTimeToTimestamp(start);
                String endTime = DateUtils2.dateTimeToTimestamp(end);
                HbHealthDailyActivity activity = ActivityDataUtils.firstActivityOf(((DailyActivityDaoImpl) dao).queryActivities(startTime, endTime));
                if (activity != null) {
                    DailyActivityManager.fillDailyActivity(manager.getDeviceDb(), activity, true);
                    // The key comes from the record's own date, so it overwrites the default only
                    // when that formatted string equals the input date string.
                    activityMap.put(DateUtils2.toDateString(activity.date), manager.buildActivityBean("", activity));
                }
            }
            DeviceHelper.logObject("获取多天的活动概览--->", activityMap, false);
            source.subscribe(new MainThreadCallback() {

                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(activityMap);
                    }
                }
            });
        }
    }
}
