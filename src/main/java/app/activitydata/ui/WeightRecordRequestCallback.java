package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import app.activitydata.weight.WeightDataHelper;
import app.callback2.ResultCallback;

/**
 * Handles the weight delete request result. On failure it re-enables the delete button, and on
 * success it deletes the activity's weight record from this phone.
 */
public class WeightRecordRequestCallback implements ResultCallback {

    public final WeightDeleteTask.DeleteCallback holder;

    public WeightRecordRequestCallback(WeightDeleteTask.DeleteCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onFail(int code) {
        // The button is turned back on here so the user can retry after a failure.
        holder.task.activity.binding.deleteButton.setEnabled(true);
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        WeightRecordActivity activity = holder.task.activity;
        WeightDataHelper.deleteLocalWeight(activity.weightItem, new WeightSaveCallback(activity));
    }
}
