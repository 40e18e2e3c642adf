package app.activity.sync;

import app.action.MainThreadCallback;
import app.log.AppLogger;
import com.hb.devices.bo.HbActivityBean;

import device.callback.ObjectCallback;

import java.util.Map;

/**
 * On the main thread, merges the overview entries filled in from the cloud into the result map
 * already delivered, then hands the whole map to the callback again.
 */
public class ActivityFillCallback implements MainThreadCallback {

    public final Map<String, HbActivityBean> targetMap;
    public final ObjectCallback<Map<String, HbActivityBean>> callback;
    public final Map<String, HbActivityBean> activityMap;

    /**
     * @param targetMap   the day -> overview map of the range query
     * @param callback    the range query's callback (may be null)
     * @param activityMap the days filled in (may be null: the target map is delivered unchanged)
     */
    public ActivityFillCallback(Map<String, HbActivityBean> targetMap, ObjectCallback<Map<String, HbActivityBean>> callback,
                                Map<String, HbActivityBean> activityMap) {
        this.targetMap = targetMap;
        this.callback = callback;
        this.activityMap = activityMap;
    }

    @Override
    public void runMainThread() {
        AppLogger.logError("活动概览---补缺数据返回了----", true);
        if (activityMap != null) {
            // An entry fetched for a date replaces the one stored under the same date key.
            targetMap.putAll(activityMap);
        }
        if (callback != null) {
            callback.onResult(targetMap);
        }
    }
}
