/*
 * Closes the weight-assignment screen without assigning the reading. It clears the stored page
 * flag, then looks up the latest saved copy of the activity's pending weight item off the main
 * thread and deletes that record both locally and through the uploader. The activity finishes at
 * once, so the deletion completes after the screen is gone.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.AssignWeightActivity;
import com.tencent.mmkv.MMKV;

import app.activitydata.weight.WeightDataHelper;
import app.device6.ThrottledClickListener;
import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.model.weight.WeightingItem;
import app.health.weight.task.FindLatestWeightItem;
import app.health.weight.task.WeightRepository;
import app.account.HealthDataUploader;

public class AssignWeightExitTask extends ThrottledClickListener {
    public final AssignWeightActivity activity;

    public AssignWeightExitTask(AssignWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // This flag in the default MMKV store is set to false whenever the user leaves by this
        // path.
        MMKV.defaultMMKV().putBoolean("assign_weight_page", false);
        WeightingItem weightItem = this.activity.weightEntity;
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(final Object result) {
                final WeightingItem weightingItem = (WeightingItem) result;
                // A null result means no stored record was found, so nothing is deleted.
                if (weightingItem != null) {
                    AssignWeightActivity assignWeightActivity = AssignWeightExitTask.this.activity;
                    int i = AssignWeightActivity.NONE_TYPE;
                    String[] weightIds = new String[1];
                    weightIds[0] = weightingItem.wId;
                    // Both deletions pass null callbacks, so their outcome is not reported back.
                    WeightDataHelper.deleteLocalWeight(weightingItem, null);
                    HealthDataUploader.getInstance().deleteWeight(weightIds, null);
                }
            }
        };
        WeightRepository repository = WeightRepository.getInstance();
        CommonUtil.runAsyncFlow(WeightRepository.class, new FindLatestWeightItem(repository, weightItem, resultCallback));
        // Runs before the async lookup completes; the callback reaches the activity only through
        // this listener.
        this.activity.finish();
    }
}
