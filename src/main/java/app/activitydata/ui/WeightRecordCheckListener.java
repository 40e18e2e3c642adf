/*
 * Turns the latest-weight-record lookup into a boolean for the app.callback2 callback.
 */
package app.activitydata.ui;

import com.hb.scale.bo.HealthWeightItemBean;
import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

public class WeightRecordCheckListener implements ResultCallback {

    public final WeightRecordActivity activity;
    public final app.callback2.ResultCallback callback;

    public WeightRecordCheckListener(WeightRecordActivity activity, app.callback2.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        HealthWeightItemBean latestRecord = (HealthWeightItemBean) result;
        // True only when the account uid parses above -3 and there is either no latest record or
        // one whose count is not zero; a uid of -1 passes and -3 fails.
        boolean correctData = DeviceHelper.parseIntSafe(activity.account.uid) > -3
                && (latestRecord == null || latestRecord.count != 0);
        callback.onSuccess(correctData);
    }
}
