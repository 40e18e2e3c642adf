/*
 * Completes a database operation started from NotHandleDataActivity: it re-enables the left
 * button, and only a true result posts a DeviceDataHolder event and starts a list refresh.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.data.holder.DeviceDataHolder;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class NotHandleDataCallback implements ResultCallback {

    public final NotHandleDataActivity activity;

    public NotHandleDataCallback(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        Boolean dbResult = (Boolean) result;
        // Re-enabled before the result is checked, so a failed operation still lets the user press
        // the button again.
        activity.binding11.leftButton.setEnabled(true);
        if (dbResult) {
            // 发送更新事件
            DeviceDataHolder deviceDataHolder = new DeviceDataHolder();
            EventBus.getDefault().post(deviceDataHolder);
            activity.binding11.refreshLayout.autoRefresh();
        }
    }
}
