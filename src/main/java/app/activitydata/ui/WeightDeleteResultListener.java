/*
 * Handles the server's reply to deleting a weight record. Success goes on to delete the local
 * copy; failure restores the screen so the user can try again.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.R;

import app.log.AppLogger;
import app.activitydata.weight.WeightDataHelper;
import app.callback2.ResultCallback;
import app.device6.ToastUtils;

public class WeightDeleteResultListener implements ResultCallback {
    public final WeightRecordDeleteTask parent;

    public WeightDeleteResultListener(WeightRecordDeleteTask parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object obj) {
        // The returned string is not used.
        String str = (String) obj;
        WeightDataHelper.deleteLocalWeight(this.parent.activity.weightingItem, new WeightRecordDeleteCallback(this.parent.activity));
    }

    @Override
    public void onFail(int code) {
        AppLogger.logTagInfo("【Scale】WeightRecord", " 删除体重数据失败: " + code, true);
        if (this.parent.activity.loadingPopup != null) {
            this.parent.activity.loadingPopup.dismiss();
        }
        ToastUtils.show(this.parent.activity.getString(R.string.netword_not_connected));
        // Re-enabled so that another delete can be attempted.
        this.parent.activity.binding.deleteButton.setEnabled(true);
    }
}
