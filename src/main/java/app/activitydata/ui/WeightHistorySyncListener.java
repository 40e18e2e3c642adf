/*
 * Pull-to-refresh handler for the weight history. It resets startTime to 0 and queries the first
 * page unless a query is already running, in which case it only finishes the refresh.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordHistoryActivity;

import app.log.AppLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.weight.history.WeightHistoryQuery;

public class WeightHistorySyncListener implements OnRefreshListener {
    public final WeightRecordHistoryActivity activity;

    public WeightHistorySyncListener(WeightRecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout weightLayout) {
        // startTime is reset even when a query is already running.
        activity.startTime = 0L;
        if (!activity.isRefreshing){
            activity.startTime = 0L;
            activity.isRefreshing = true;
            // Both flags are raised together; the load-more listener checks isRefreshing before it
            // starts its own query.
            activity.isLoadingMore = true;
            AppLogger.logInfo("收到分配体重给账号的通知000---WeightRecordActivity---- "+activity.uid+":::"+activity.pageSize+"::::"+activity.startTime, false);
            WeightHistoryQuery.queryWeightHistory(activity.uid, activity.pageSize, activity.startTime, activity.recordCallback);
            activity.binding18.refreshLayout.setNoMoreData(false);
        } else {
            weightLayout.finishRefresh();
        }

    }

}
