/*
 * Reacts to an account picked in the weight record screen's account list. It rewrites the uid of
 * the activity's weightItem, then queries that item's device detail through WeightDataHelper. A
 * non-null result is wrapped in a DeviceDataHolder, posted on the default EventBus, and the
 * activity closes.
 */
package app.activitydata.ui;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import app.util.AppUtils;
import app.data.holder.DeviceDataHolder;
import app.model.weight.WeightingItem;
import app.sleep.ui.AccountCallback;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

public class WeightAccountSelectListener implements AccountCallback {

    private final WeightRecordActivity activity;

    public WeightAccountSelectListener(WeightRecordActivity context) {
        activity =context;
    }

    /**
     * 账号列表选中某个账号回调
     */
    @Override
    public void onAccountUpdated(AccountBean bean, int sleepTime) {
        // Nothing happens when either weightItem or the chosen account is null.
        if (activity.weightItem != null) {
            if (bean != null) {
                // The logged-in user's own account is stored as uid "-1"; any other account keeps
                // its own uid.
                if (bean.uid.equals(ScaleCache.getLoginUserId())) {
                    activity.weightItem.uid = "-1";
                } else {
                    activity.weightItem.uid = bean.uid;
                }
                app.activitydata.weight.WeightDataHelper.queryDeviceDetail(activity.weightItem, new ResultCallback() {
                    @Override
                    public void onResult(Object output) {
                        WeightingItem deviceData = (WeightingItem) output;
                        if (deviceData != null) {
                            DeviceDataHolder callback = new DeviceDataHolder();
                            callback.deviceData = deviceData;
                            org.greenrobot.eventbus.EventBus.getDefault().post(callback);
                            // Runs after the post, and only for a non-null result; a null result
                            // leaves the screen open.
                            activity.finish();
                        }
                    }
                });
            }
        }
    }
}
