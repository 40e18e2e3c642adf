/*
 * On a throttled click, assigns the activity's pending weight record to the selected account,
 * saves that account as the allocation account, recalculates body fat for it, and then queries
 * device detail. The result of that query goes to the activity's accountObserver.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.AssignWeightActivity;

import app.device6.ThrottledClickListener;
import app.device.dial.AppHelper;
import app.util.AppUtils;
import app.log.AppLogger;
import scale.cache.ScaleCache;

public class AssignWeightAction extends ThrottledClickListener {
    private final AssignWeightActivity activity;

    public AssignWeightAction(AssignWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // Both the record and the account must be set; a click before either is ready does
        // nothing.
        if (activity.weightEntity == null || activity.selectedAccount == null){
            return;
        }
        AppLogger.logTagInfo("【Scale】AssignWeight", "点击分配体重>>分配体重 :selectedAccountBean.uid:" + activity.selectedAccount.uid, true);
        // The logged-in user's own records get uid "-1" instead of their real uid, while any other
        // account keeps its own uid.
        if (activity.selectedAccount.uid.equals(ScaleCache.getLoginUserId())){
            activity.weightEntity.uid = "-1";
        }else{
            activity.weightEntity.uid = activity.selectedAccount.uid;

        }
        ScaleCache.saveAllocationAccount("" + activity.selectedAccount.uid);
        AppHelper.calculateBodyFat(activity.selectedAccount, activity.weightEntity);
        app.activitydata.weight.WeightDataHelper.queryDeviceDetail(activity.weightEntity, activity.accountObserver);
    }
}
