/*
 * Takes one page of weight records plus the total count for the weight history screen, turns the
 * records into dated sections and merges them into the adapter. The activity's isLoadingMore flag
 * chooses the mode. When it is set, the section list and the adapter's raw weights are replaced
 * and the refresh is finished. When it is clear, both are appended to and load-more is finished.
 * startTime moves to the last record's date, and load-more is enabled or closed by comparing the
 * stored weights with totalCount.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordHistoryActivity;

import app.ble.scan.DeviceHelper;
import app.bean.SectionItem;
import app.device.util.CalendarSchemeFactory;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.common.CommonUtil;
import device.callback.IndexedCallback;

import java.util.List;

public class WeightHistoryRefreshCallback implements IndexedCallback {
    public final WeightRecordHistoryActivity activity;

    public WeightHistoryRefreshCallback(WeightRecordHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexed(int totalCount, Object result) {
        // Unchecked cast: the result must be a list of WeightingItem, or null.
        List<WeightingItem> weightingItemList = (List<WeightingItem>) result;
        AppLogger.logTagInfo("WeightRecordHistoryActivity", "refresh onResult totalCount:" + totalCount + ":::" + activity.startTime + ":::" + activity.isLoadingMore, false);

        List<SectionItem> pot;
        AppLogger.logTagInfo("WeightRecordHistoryActivity", "onHealthRefresh update list,list size:" + (weightingItemList == null ? 0 : weightingItemList.size()), false);
        activity.pageIndex = totalCount;
        activity.isRefreshing = false;
        if (weightingItemList != null && weightingItemList.size() > 0) {
            try {
                AppLogger.logTagInfo("WeightRecordHistoryActivity2222", "result.get(result.size() - 1).date:" + weightingItemList.get(0).date, false);
                // The last item's date becomes the new startTime; if parsing throws
                // NumberFormatException, startTime falls back to 0.
                activity.startTime = DeviceHelper.parseLongSafe(weightingItemList.get(weightingItemList.size() - 1).date);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                activity.startTime = 0;
            }
            pot = CalendarSchemeFactory.buildDateSections(weightingItemList);
            AppLogger.logTagInfo("WeightRecordHistoryActivity33333", "BuildDataUtils.buildWeightRecordList:" + weightingItemList.size() + ":::" + pot.size(), false);
            AppLogger.logTagInfo("WeightRecordHistoryActivity33334", "BuildDataUtils.buildWeightRecordList:" + weightingItemList.get(weightingItemList.size() - 1).date + ":::", false);
        } else {
            // With no records pot stays null, so the append branch adds no sections and the
            // replace branch passes null to setList.
            pot = null;
        }
        // When isLoadingMore is set, sections and weights are replaced rather than appended, and
        // the refresh header is closed.
        if (activity.isLoadingMore) {
            activity.adapter.setList(pot);
            activity.adapter.weights.clear();
            if (!CommonUtil.isEmptyList(weightingItemList)) {
                activity.adapter.weights.addAll(weightingItemList);
            }
            activity.binding18.refreshLayout.finishRefresh();
        } else {
            if (pot != null) {
                activity.adapter.getData().addAll(pot);
            }
            if (!CommonUtil.isEmptyList(weightingItemList)) {
                activity.adapter.weights.addAll(weightingItemList);
            }
            activity.adapter.notifyDataSetChanged();
            activity.binding18.refreshLayout.finishLoadMore();
        }
        // With no stored weights load-more is switched off; otherwise it is switched on and any
        // earlier no-more-data state is reset.
        if (activity.adapter.weights.size() == 0) {
            activity.binding18.refreshLayout.setEnableLoadMore(false);
        } else {
            activity.binding18.refreshLayout.setEnableLoadMore(true);
            activity.binding18.refreshLayout.setNoMoreData(false);
        }
        // This check comes after the reset above, so reaching totalCount still closes load-more:
        // 40 stored weights with totalCount 40 shows no more data.
        if (activity.adapter.weights.size() >= totalCount) {
            activity.binding18.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
