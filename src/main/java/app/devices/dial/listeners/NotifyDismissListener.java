/*
 * On click, closes the dialog shown by DeviceNotifyActivity.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceNotifyActivity;

/**
 * Dismisses the dialog of DeviceNotifyActivity.
 */
public class NotifyDismissListener implements View.OnClickListener {
    /**
     * The activity is not stored, because the dialog is reached statically.
     */
    public NotifyDismissListener(DeviceNotifyActivity activity) {
    }

    @Override
    public void onClick(View view) {
        DeviceNotifyActivity.dialog.dismiss();
    }
}
