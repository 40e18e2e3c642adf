/*
 * Logs a weight result, stores it as the fragment's last weight data, then asks the fragment to
 * refresh its display with it. No null check is made in this method.
 */
package app.activitydata.fragment;

import app.ble.scan.DeviceHelper;
import app.model.weight.WeightingItem;

import device.callback.ResultCallback;

/**
 * 体重数据回调，保存结果并刷新显示
 */
public class WeightDaySummaryCallback implements ResultCallback<WeightingItem> {
    public final WeightDaySummaryFragment owner;

    public WeightDaySummaryCallback(WeightDaySummaryFragment context) {
        this.owner = context;
    }
    @Override
    public void onResult(WeightingItem result) {
        DeviceHelper.logObject("WeightDayFragment", result, false);
        owner.lastWeightData = result;
        owner.refreshWeight(result);
    }
}
