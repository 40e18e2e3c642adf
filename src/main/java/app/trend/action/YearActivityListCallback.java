/*
 * Handles the server's reply to the one-year activity download. On failure it falls back to a
 * forced trend analysis of the current user's local data. On success it converts each returned
 * record, stores the batch locally and hands completion to YearActivityQueryDone, which then runs
 * the forced analysis.
 */
package app.trend.action;

import app.activity.sync.ActivityDataManager;

import com.hb.devices.bo.server.SyncActivityBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.response.HealthActivityListResult;
import com.brirenia.common.net.response.HealthActivityResult;

import app.train.sync.ActivityScope;
import app.callback2.ResultCallback;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.sync.device.HealthSyncHelper;

import java.util.ArrayList;

public class YearActivityListCallback implements ResultCallback<HealthActivityListResult> {

    @Override
    public void onFail(int errCode) {
        AppLogger.logError("查询一年概览---onFail--->" + errCode, true);
        // Analysis still runs on failure, so trends reflect whatever data is already stored.
        TrendAnalyzer.getInstance().analyzeCurrentUser(true);
    }

    @Override
    public void onSuccess(HealthActivityListResult data) {
        AppLogger.logJson("查询一年概览---onSuccess--->", data, false);
        ArrayList<SyncActivityBean> activityList = new ArrayList<>();
        // A null reply or null list yields an empty batch, which is still passed to
        // insertActivities.
        if (data != null && data.data != null) {
            for (HealthActivityResult activity : data.data) {
                SyncActivityBean item = new SyncActivityBean();
                item.data = HealthSyncHelper.decodeActivityData(activity.data);
                item.date = DateUtils2.formatServerDate(String.valueOf(activity.date));
                activityList.add(item);
            }
        }
        ActivityDataManager.getInstance().insertActivities(DeviceCache.getUserId(), "查询一年概览---",
                ActivityScope.ACTIVITY_MAIN, activityList, new YearActivityQueryDone(this));
    }
}
