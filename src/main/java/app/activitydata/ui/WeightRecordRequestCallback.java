package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import app.activitydata.weight.WeightDataHelper;
import app.sync.callback.RequestCallback;

/**
 * Handles the weight delete request result. On failure it re-enables the delete button, and on
 * success it saves the activity's weight record.
 */
public class WeightRecordRequestCallback implements RequestCallback {

    public final WeightDeleteTask.DeleteCallback holder;

    public WeightRecordRequestCallback(WeightDeleteTask.DeleteCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(int i, String msg) {
        // The button is turned back on here so the user can retry after a failure.
        holder.task.activity.binding.deleteButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        WeightRecordActivity activity = holder.task.activity;
        WeightDataHelper.saveWeight(activity.weightItem, new WeightSaveCallback(activity));
    }
}
