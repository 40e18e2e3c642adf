/*
 * After a weight update completes, logs a fixed message, posts an ActiveFlag event on the default
 * EventBus, then starts the health data upload. The Boolean result is not checked.
 */
package app.account;

import org.greenrobot.eventbus.EventBus;

import app.feedback.model.ActiveFlag;
import app.log.AppLogger;
import device.callback.ResultCallback;

public class WeightUpdateCallback implements ResultCallback<Boolean> {

    public WeightUpdateCallback(Object task) {
    }

    @Override
    public void onResult(Boolean result) {
        AppLogger.logInfo("更新体重成功", false);
        ActiveFlag event = new ActiveFlag();
        EventBus.getDefault().post(event);

        HealthDataUploader.getInstance().startUpload();
    }
}
