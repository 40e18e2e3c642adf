/*
 * Cancel callback for a popup on the scale binding screen; cancelling closes that screen by
 * finishing the activity.
 */
package app.device.bind.listener;

import com.brirenia.letsfit.settings.devices.bind.ScaleDeviceBindingActivity;

import app.ui.widget.popup.callback.CancelCallback;
public class ScaleBindingCancelListener implements CancelCallback {

    private final ScaleDeviceBindingActivity activity;

    public ScaleBindingCancelListener(ScaleDeviceBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
