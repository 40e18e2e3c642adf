/*
 * Deletes the weight record shown on the record screen. A click disables the delete button, shows
 * a loading popup, then queries the record by its wId asynchronously through WeightExistCallback,
 * which hands deleteCallback a Boolean. On true the record is deleted on the server first, and
 * WeightDeleteResultListener then deletes the local copy. On false only the local copy is deleted.
 * Failure paths dismiss the popup, show a no-network toast and re-enable the button.
 */
package app.activitydata.ui;

import com.brirenia.common.net.request.RequestDeleteWeightListBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;

import app.activitydata.weight.WeightDataHelper;
import app.log.AppLogger;
import app.sync.callback.RequestCallback;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import app.common.CommonUtil;
import app.health.weight.task.QueryWeightItemAction;
import app.health.weight.task.WeightTaskSingleton;
import app.account.HealthDataUploader;

public class WeightRecordDeleteTask extends ThrottledClickListener {
    public final WeightRecordNewActivity activity;

    public WeightRecordDeleteTask(WeightRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        AppLogger.logTagInfo("【Scale】WeightRecord", " 点击删除体重数据 ", true);
        // Stays disabled until a failure path turns it back on, so repeated taps cannot start
        // parallel deletes.
        this.activity.binding.deleteButton.setEnabled(false);
        // Shown only when it is not already visible.
        if (this.activity.loadingPopup != null && this.activity.loadingPopup.isDismiss()) {
            this.activity.loadingPopup.show();
        }

        RequestCallback deleteCallback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                Boolean bool = (Boolean) result;
                // Dismissed before the server call; WeightDeleteResultListener dismisses it again
                // only on failure.
                if (WeightRecordDeleteTask.this.activity.loadingPopup != null) {
                    WeightRecordDeleteTask.this.activity.loadingPopup.dismiss();
                }
                if (bool) {
                    new RequestDeleteWeightListBean();
                    // The uploader takes an array of ids, holding a single id here.
                    String[] weightIds = new String[1];
                    weightIds[0] = WeightRecordDeleteTask.this.activity.weightingItem.wId;
                    HealthDataUploader.getInstance().deleteWeight(weightIds, new WeightDeleteResultListener(WeightRecordDeleteTask.this));
                } else {
                    // On false the server is skipped and only the local store changes.
                    WeightDataHelper.deleteLocalWeight(WeightRecordDeleteTask.this.activity.weightingItem, new WeightRecordDeleteCallback(WeightRecordDeleteTask.this.activity));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (WeightRecordDeleteTask.this.activity.loadingPopup != null) {
                    WeightRecordDeleteTask.this.activity.loadingPopup.dismiss();
                }
                ToastUtils.show(WeightRecordDeleteTask.this.activity.getString(R.string.netword_not_connected));
                WeightRecordDeleteTask.this.activity.binding.deleteButton.setEnabled(true);
            }
        };
        WeightExistCallback existCallback = new WeightExistCallback(this.activity, deleteCallback);
        WeightTaskSingleton taskSingleton = WeightTaskSingleton.getInstance();
        CommonUtil.runAsyncFlow(WeightTaskSingleton.class, new QueryWeightItemAction(taskSingleton, this.activity.weightingItem.wId, existCallback));
    }
}
