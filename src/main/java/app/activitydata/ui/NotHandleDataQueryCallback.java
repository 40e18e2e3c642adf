/*
 * Receives each page of unassigned weight readings and merges it into the unhandled-data list. The
 * isRefreshing flag, set by the caller, decides the mode: a refresh replaces the list and a
 * load-more appends to it. It also updates the paging cursor and total count used by the load-more
 * listener. After a refresh that returns nothing, it closes the screen shortly afterwards.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bean.SectionItem;
import app.log.AppLogger;
import app.util.AppUtils;
import app.common.CommonUtil;
import app.device.util.CalendarSchemeFactory;
import device.callback.IndexedCallback;
import app.ble.scan.DeviceHelper;
import app.model.weight.WeightingItem;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class NotHandleDataQueryCallback implements IndexedCallback {
    public final NotHandleDataActivity activity;

    public NotHandleDataQueryCallback(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexed(int totalCount, Object o) {
        List<WeightingItem> remoteRawList = (List<WeightingItem>) o;
        AppLogger.logTagInfo("【Scale】NotHandleData", "refresh onResult totalCount:" + totalCount, true);
        // pageIndex holds the server's total count, and the load-more listener stops once the
        // loaded count reaches it.
        this.activity.pageIndex = totalCount;
        AppLogger.logTagInfo("【Scale】NotHandleData", AppUtils.newBuilderFromString("onHealthRefresh update list,list size:").append(remoteRawList == null ? 0 : remoteRawList.size()).toString(), true);

        // Cleared before the UI work so that a new load-more can start.
        this.activity.isLoading = false;
        List<SectionItem> sections = null;
        if (remoteRawList != null && remoteRawList.size() > 0) {
            try {
                // The date of the last reading becomes the cursor passed to the next query. An
                // unparsable value resets it to 0.
                this.activity.lastClickTime = DeviceHelper.parseLongSafe(remoteRawList.get(remoteRawList.size() - 1).date);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.activity.lastClickTime = 0L;
            }
            // Groups the readings into date sections with headers. An empty or null page leaves
            // sections null.
            sections = CalendarSchemeFactory.buildDateSections(remoteRawList);
        }
        // weights mirrors the raw readings alongside the section list and is used for counting and
        // paging.
        if (this.activity.isRefreshing) {
            this.activity.adapter.setList(sections);
            this.activity.adapter.weights.clear();
            if (!CommonUtil.isEmptyList(remoteRawList)) {
                this.activity.adapter.weights.addAll(remoteRawList);
            }
            this.activity.binding11.refreshLayout.finishRefresh();
        } else {
            if (sections != null) {
                this.activity.adapter.getData().addAll(sections);
            }
            if (!CommonUtil.isEmptyList(remoteRawList)) {
                this.activity.adapter.weights.addAll(remoteRawList);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.binding11.refreshLayout.finishLoadMore();
        }
        // For example, with 20 readings loaded and a totalCount of 45, load-more stays enabled.
        // Once 45 are loaded, the check below marks the list as having no more data.
        if (this.activity.adapter.weights.size() == 0) {
            this.activity.binding11.refreshLayout.setEnableLoadMore(false);
        } else {
            this.activity.binding11.refreshLayout.setEnableLoadMore(true);
            this.activity.binding11.refreshLayout.setEnableRefresh(false);
        }
        if (this.activity.adapter.weights.size() >= totalCount) {
            this.activity.binding11.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty refresh means nothing is left to handle. Any pending timer is disposed so that
        // only one runs, then the screen finishes after one second.
        if (this.activity.isRefreshing && CommonUtil.isEmptyList(remoteRawList)) {
            if (this.activity.disposable != null) {
                this.activity.disposable.dispose();
                this.activity.disposable = null;
            }
            this.activity.disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NotHandleDataFinishSubscriber(this.activity));
        }
        // Recomputed because the list contents have just changed.
        this.activity.binding11.rightButton.setEnabled(!CommonUtil.isEmptyList(this.activity.adapter.getSelectedItems()));
    }
}
