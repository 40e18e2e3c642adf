/*
 * Completes a weight save from WeightRecordActivity: it re-enables the delete button, and a
 * non-null saved item is posted in a DeviceDataHolder event before the screen closes.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordActivity;

import app.data.holder.DeviceDataHolder;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class WeightSaveCallback implements ResultCallback {
    public final WeightRecordActivity activity;

    public WeightSaveCallback(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        WeightingItem data = (WeightingItem) result;
        activity.binding.deleteButton.setEnabled(true);
        // A null result leaves the screen open and posts no event.
        if (data != null) {
            DeviceDataHolder eventMessage = new DeviceDataHolder();
            eventMessage.deviceData = data;
            EventBus.getDefault().post(eventMessage);
            activity.finish();
        }
    }
}
