/*
 * Load-more handler for the weight history list. It shares the activity's isRefreshing and
 * isLoadingMore flags and its query fields with WeightHistorySyncListener, and query results go to
 * recordCallback.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordHistoryActivity;

import app.common.CommonUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.weight.history.WeightHistoryQuery;

/**
 * Loads the next page unless a refresh is running. An empty list or a list already holding
 * pageIndex records (day headers not counted) just ends the spinner.
 */
public class WeightHistoryLoadMoreListener implements OnLoadMoreListener {
    public final WeightRecordHistoryActivity activity;

    public WeightHistoryLoadMoreListener(WeightRecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While a query is running, the call returns without calling finishLoadMore.
        if (!activity.isRefreshing){
            if (CommonUtil.isEmptyList(activity.adapter.getData())) {
                activity.binding18.refreshLayout.finishLoadMore();
                activity.binding18.refreshLayout.setNoMoreData(false);
                return;
            }
            if (activity.adapter.weights.size() >= activity.pageIndex) {
                activity.binding18.refreshLayout.finishLoadMore();
            }else if (!activity.isRefreshing) {
                // startTime is passed as it is here, not reset to 0 as onRefresh does, and
                // isLoadingMore is set false rather than true.
                activity.isLoadingMore = false;
                activity.isRefreshing = true;
                WeightHistoryQuery.queryWeightHistory(activity.uid, activity.pageSize, activity.startTime, activity.recordCallback);
            }
        }

    }

}
