/*
 * Handles pull-to-refresh on the unassigned-data screen by asking again for the first page of
 * unassigned weight details, unless a load is already running.
 */
package app.activitydata.ui;

import app.util.AppUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

public class NotHandleRefreshListener implements OnRefreshListener {
    public final NotHandleDataActivity activity;

    public NotHandleRefreshListener(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // lastClickTime is cleared on every pull, even when a load is running and the new request
        // is skipped.
        activity.lastClickTime = 0;
        if (!activity.isLoading) {
            activity.lastClickTime = 0;
            // The flags are set before the query starts, so a second pull while it runs takes the
            // skip path above.
            activity.isLoading = true;
            activity.isRefreshing = true;
            // Offset 0 restarts from the first page, and load-more is switched off while this
            // request is out.
            app.activitydata.weight.WeightDataHelper.queryUnassignedWeightDetails(activity.pageSize, 0, activity.dataCallback);
            activity.binding11.refreshLayout.setEnableLoadMore(false);
        }
    }
}
