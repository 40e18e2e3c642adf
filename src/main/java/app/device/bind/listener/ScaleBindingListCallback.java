/*
 * Receives the cloud binding list for the user and stores it on the activity as scanResults. When
 * the list has entries, it starts a device scan whose results go to ScaleBindingDeviceMatcher.
 */
package app.device.bind.listener;

import com.brirenia.letsfit.settings.devices.bind.ScaleDeviceBindingActivity;

import java.util.List;

import device.callback.ResultCallback;
import app.scale.connect.ScaleConnectHelper;

public class ScaleBindingListCallback implements ResultCallback {

    private final ScaleDeviceBindingActivity activity;

    public ScaleBindingListCallback(ScaleDeviceBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Stored before the check, so a null or empty result also replaces any earlier list.
        activity.scanResults = (List) result;
        //没有绑定记录时不重新扫描
        if (activity.scanResults == null || activity.scanResults.size() == 0) {
            return;
        }
        ScaleConnectHelper.scanDevices("", new ScaleBindingDeviceMatcher(activity));
    }
}
