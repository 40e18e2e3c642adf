/*
 * Handles a loaded device list. A non-empty list goes to onDevicesLoaded as its second argument. A
 * null or empty list switches the help screen straight to the all-devices layout and builds the
 * device type picker.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;
import device.callback.ResultCallback;

import java.util.List;

public class HelpListResultCallback implements ResultCallback {
    public final FeedbackHelpOnAPPActivity activity;

    public HelpListResultCallback(FeedbackHelpOnAPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        List mDevices = (List) o;
        // Both null and a list of size 0 take the else branch.
        if (mDevices != null && mDevices.size() != 0) {
            FeedbackHelpOnAPPActivity.onDevicesLoaded(activity, mDevices, null);
        } else {
            activity.helpBinding.allDevicesLayout.setVisibility(View.VISIBLE);
            activity.helpBinding.bindedDevicesLayout.setVisibility(View.GONE);
            activity.initDeviceTypePicker();
        }
    }
}
