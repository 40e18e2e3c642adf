/*
 * When an account is picked for the current weighing record, assigns the record to it and
 * recalculates body fat for that account. It then queries device detail for the record. A non-null
 * reply is posted on the default EventBus inside a DeviceDataHolder, the account uid is kept in
 * WeightFragment.pendingAccountName, and the activity finishes. A null reply leaves the screen
 * open.
 */
package app.activitydata.ui;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;

import app.activitydata.fragment.WeightFragment;
import app.data.holder.DeviceDataHolder;
import app.device.dial.AppHelper;
import app.util.AppUtils;
import app.log.AppLogger;
import scale.cache.ScaleCache;
import app.model.weight.WeightingItem;
import app.sleep.ui.AccountCallback;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class WeightAssignCallback implements AccountCallback {
    private final WeightRecordNewActivity activity;

    public WeightAssignCallback(WeightRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountUpdated(AccountBean account, int command) {
        AppLogger.logTagInfo("【Scale】WeightRecord", " 点击分配体重数据: ", true);
        // Nothing is assigned unless both the record and the chosen account are present.
        if (activity.weightingItem == null ||account == null){
            return;
        }
        // The logged-in user's own records are marked with uid "-1", as in AssignWeightAction.
        if (account.uid.equals(ScaleCache.getLoginUserId())){
            activity.weightingItem.uid = "-1";
        }else{
            activity.weightingItem.uid = account.uid;

        }
        AppHelper.calculateBodyFat(account, activity.weightingItem);
        app.activitydata.weight.WeightDataHelper.queryDeviceDetail(activity.weightingItem, new ResultCallback() {
            @Override
            public  void onResult(Object result) {
                WeightingItem item = (WeightingItem) result;
                if (item != null) {
                    AppLogger.logTagInfo("【Scale】WeightRecord", " 点击分配体重数据成功: " + item, true);
                    DeviceDataHolder holder = new DeviceDataHolder();
                    holder.deviceData = item;
                    // The holder is posted on the EventBus bus so listeners such as WeightFragment get
                    // the assigned record before this screen finishes.
                    EventBus.getDefault().post(holder);
                    // pendingAccountName is a static field, so the uid outlives this activity once
                    // it finishes.
                    WeightFragment.pendingAccountName = account.uid;
                    activity.finish();
                }
            }
        });


    }

}
