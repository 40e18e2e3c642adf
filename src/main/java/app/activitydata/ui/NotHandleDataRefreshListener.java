/*
 * Loads the next page of unassigned weight readings when the list reaches its end. It does nothing
 * if a load is already running, and it stops paging once every reading is loaded.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.util.AppUtils;
import app.common.CommonUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class NotHandleDataRefreshListener implements OnLoadMoreListener {
    public final NotHandleDataActivity activity;

    public NotHandleDataRefreshListener(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!this.activity.isLoading) {
            // With nothing loaded there is no cursor to page from, so load-more is switched off.
            if (CommonUtil.isEmptyList(this.activity.adapter.weights)) {
                this.activity.binding11.refreshLayout.finishLoadMoreWithNoMoreData();
                this.activity.binding11.refreshLayout.setEnableLoadMore(false);
                return;
            }
            // pageIndex is the total count from the last query; for example, 45 loaded out of 45
            // ends paging.
            if (this.activity.adapter.weights.size() >= this.activity.pageIndex) {
                this.activity.binding11.refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            if (!this.activity.isLoading) {
                // Setting isRefreshing to false makes the callback append. isLoading stays true
                // until the callback clears it, which blocks repeat loads.
                this.activity.isRefreshing = false;
                this.activity.isLoading = true;
                app.activitydata.weight.WeightDataHelper.queryUnassignedWeightDetails(this.activity.pageSize, this.activity.lastClickTime, this.activity.dataCallback);

            }
        }
    }
}
