/*
 * Completes a weight record deletion on WeightRecordNewActivity. For a non-null deleted item it
 * logs, posts the item wrapped in a DeviceDataHolder on the default EventBus, and closes the
 * screen.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightRecordNewActivity;
import app.data.holder.DeviceDataHolder;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class WeightRecordDeleteCallback implements ResultCallback {
    public final WeightRecordNewActivity activity;

    public WeightRecordDeleteCallback(WeightRecordNewActivity activity) {
        this.activity = activity;
    }

    // 删除称重数据成功的回调
    @Override
    public void onResult(Object object) {
        WeightingItem weightingItem = (WeightingItem) object;
        // Re-enabled before the null check, so with a null item the screen stays open with a
        // usable delete button.
        activity.binding.deleteButton.setEnabled(true);
        if (weightingItem != null) {
            AppLogger.logTagInfo("【Scale】WeightRecord", " 删除体重数据数据库成功: ", true);

            DeviceDataHolder deviceDataHolder = new DeviceDataHolder();
            deviceDataHolder.deviceData = weightingItem;
            EventBus.getDefault().post(deviceDataHolder);
            activity.finish();

        }
    }
}
