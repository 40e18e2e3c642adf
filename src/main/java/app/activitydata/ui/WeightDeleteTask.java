/*
 * Throttled delete-button handler for one weight record. A click disables the button, shows the
 * loading popup if it is dismissed, and runs QueryWeightItemAction asynchronously with the
 * record's wId. A WeightRecordCheckListener is given a DeleteCallback for the answer. True deletes
 * on the server through HealthDataUploader, false deletes the local copy through WeightDataHelper,
 * and a failure hides the popup, shows a not-connected toast and re-enables the button.
 */
package app.activitydata.ui;

import app.account.HealthDataUploader;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.activitydata.weight.WeightDataHelper;
import app.device6.ThrottledClickListener;
import app.device6.ToastUtils;
import app.health.weight.task.QueryWeightItemAction;
import app.health.weight.task.WeightTaskSingleton;
import com.brirenia.common.net.request.RequestDeleteWeightListBean;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

public class WeightDeleteTask extends ThrottledClickListener {

    /**
     * Public so that code holding the task through DeleteCallback can reach the screen.
     */
    public final WeightRecordActivity activity;

    /** The existence check's answer; WeightRecordRequestCallback reaches the task through it. */
    public abstract class DeleteCallback implements ResultCallback {
        public final WeightDeleteTask task = WeightDeleteTask.this;
    }

    public WeightDeleteTask(WeightRecordActivity context) {
        activity =context;
    }

    @Override
    public void onThrottledClick() {
        // Only onFail re-enables the button here, so a second delete cannot start while the check
        // is pending.
        activity.binding.deleteButton.setEnabled(false);
        // Shown only when the popup exists and is dismissed, so an already visible popup is not
        // shown again.
        if (activity.loadingPopup != null && activity.loadingPopup.isDismiss()) {
            activity.loadingPopup.show();
        }
        // Built as a DeleteCallback so that WeightRecordRequestCallback, given this callback, can
        // reach the task through its task field.
        ResultCallback callback = new DeleteCallback() {
            @Override
            public void onSuccess(Object output) {
                // The output must be a Boolean; anything else throws on the cast, and null throws
                // on unboxing.
                boolean canDelete = (boolean) output;
                if (activity.loadingPopup != null) {
                    activity.loadingPopup.dismiss();
                }
                // True sends a delete for this single record id; false deletes only the local copy.
                if (canDelete){
                    RequestDeleteWeightListBean requestDeleteWeightListBean = new RequestDeleteWeightListBean();
                    String weightId = activity.weightItem.wId;
                    String[] ids = new String[]{weightId};
                    HealthDataUploader.getInstance().deleteWeight(ids,new WeightRecordRequestCallback(this) );
                }else {
                    WeightSaveCallback weightSaveCallback = new WeightSaveCallback(activity);
                    WeightDataHelper.deleteLocalWeight(activity.weightItem, weightSaveCallback);
                }
            }

            @Override
            public void onFail(int errCode) {
                if (activity.loadingPopup != null) {
                    activity.loadingPopup.dismiss();
                }
                ToastUtils.show(activity.getString(R.string.netword_not_connected));
                activity.binding.deleteButton.setEnabled(true);
            }
        };
        // The record id is read at click time, and the existence check runs on that id.
        String weightIdKey = activity.weightItem.wId;
        WeightRecordCheckListener listener = new WeightRecordCheckListener(activity,callback);
        WeightTaskSingleton weightTask = WeightTaskSingleton.getInstance();
        CommonUtil.runAsyncFlow(WeightTaskSingleton.class, new QueryWeightItemAction(weightTask, weightIdKey, listener));
    }
}
