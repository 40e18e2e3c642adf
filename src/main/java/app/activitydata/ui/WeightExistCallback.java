/*
 * Reports to a RequestCallback whether a weight record exists for WeightRecordNewActivity's
 * account.
 */
package app.activitydata.ui;

import com.hb.scale.bo.HealthWeightItemBean;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;
import app.ble.scan.DeviceHelper;
import app.sync.callback.RequestCallback;
import device.callback.ResultCallback;

public class WeightExistCallback implements ResultCallback {

    public final WeightRecordNewActivity activity;
    public final RequestCallback callback;

    public WeightExistCallback(WeightRecordNewActivity activity, RequestCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        HealthWeightItemBean healthWeightItemBean = (HealthWeightItemBean) object;
        // A null bean counts as existing; only a bean with count 0 counts as missing.
        boolean isExist = healthWeightItemBean == null || healthWeightItemBean.count != 0;
        // Any uid that parses to -3 or lower forces the answer to false, whatever the bean held.
        if (!(DeviceHelper.parseIntSafe(activity.accountBean.uid) > -3)) {
            isExist = false;
        }
        callback.onSuccess(isExist);
    }
}
