package app.activity.sync;

import app.action.MainThreadCallback;
import app.log.AppLogger;
import com.hb.devices.bo.HbActivityBean;

import java.util.Map;
import java.util.Set;

/**
 * On the main thread, merges the filled-in overview entries into the parent's target map, then
 * hands the whole map to the outer callback.
 */
public class ActivityFillCallback implements MainThreadCallback {

    public final ActivityRepository$OverviewCallback$FillCallback parent;
    public final Map activityMap;

    public ActivityFillCallback(ActivityRepository$OverviewCallback$FillCallback parent, Map map) {
        this.parent = parent;
        this.activityMap = map;
    }

    @Override
    public void runMainThread() {

        AppLogger.logError("活动概览---补缺数据返回了----", true);

        if (activityMap != null) {
            for (Map.Entry<String, HbActivityBean> entry : (Set<Map.Entry<String, HbActivityBean>>) activityMap.entrySet()) {
                // An entry fetched for a date replaces any entry already stored under the same
                // date key.
                parent.targetMap.put(entry.getKey(), entry.getValue());
            }
        }
        // This runs even when activityMap is null, in which case the target map is delivered
        // unchanged.
        if (parent.outer.callback != null) {
            parent.outer.callback.accept(parent.targetMap);
        }
    }
}
