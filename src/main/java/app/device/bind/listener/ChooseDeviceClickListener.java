/*
 * Click handler that starts a generic scan from the chooser: it clears the activity's selected
 * model so no specific type is tied to the scan, then asks for camera permission.
 */
package app.device.bind.listener;

import android.view.View;

import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;

public class ChooseDeviceClickListener implements View.OnClickListener {

    private final ChooseDeviceActivity activity;

    public ChooseDeviceClickListener(ChooseDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentDeviceType = "";
        ChooseDeviceActivity.requestCameraPermission(activity);
    }
}
