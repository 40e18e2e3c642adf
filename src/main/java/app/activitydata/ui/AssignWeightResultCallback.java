/*
 * Receives the result of assigning a weight reading to the chosen account. When a reading comes
 * back, it broadcasts it on the EventBus, then closes this screen and the weighing screen.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.AssignWeightActivity;

import org.greenrobot.eventbus.EventBus;

import app.data.holder.DeviceDataHolder;
import app.activitydata.fragment.WeightFragment;
import app.ui.manager.AppActivityTracker;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;
import app.model.weight.WeightingItem;

public class AssignWeightResultCallback implements ResultCallback {
    public final AssignWeightActivity activity;

    public AssignWeightResultCallback(AssignWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        final WeightingItem weightItem = (WeightingItem) result;
        DeviceHelper.logObject("assignWeightItemAccount", weightItem, false);
        // On null the screen stays open and nothing is posted.
        if (weightItem != null) {
            DeviceDataHolder deviceDataHolder = new DeviceDataHolder();
            deviceDataHolder.deviceData = weightItem;
            // Set before posting so that subscribers of the holder can read the account uid.
            // selectedAccount must be non-null at this point.
            WeightFragment.pendingAccountName = this.activity.selectedAccount.uid;
            EventBus.getDefault().post(deviceDataHolder);
            this.activity.finish();
            // Closes the measuring activity through the activity tracker, using its class name.
            AppActivityTracker.getInstance().finishActivity("com.brirenia.letsfit.activitydata.activity.WeightMeasuringActivity");
        }
    }
}
