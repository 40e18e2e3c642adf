/*
 * On click, opens the app's settings page and then closes the permission dialog of
 * DeviceNotifyListActivity.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.permission.PermissionHelper;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;

/**
 * Calls the permission helper for the activity, then dismisses its dialog.
 */
public class DeviceNotifyListDismissListener implements View.OnClickListener {
    public final DeviceNotifyListActivity activity;

    public DeviceNotifyListDismissListener(DeviceNotifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PermissionHelper.openAppSettings(activity);
        // The dialog is a static field on the activity class, so it is reached without the
        // instance, and it is not nulled afterwards.
        DeviceNotifyListActivity.callPermissionDialog.dismiss();
    }
}
