package app.devices.dial.listeners;

import android.view.View;

import app.permission.PermissionHelper;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

/**
 * Calls the permission helper for the activity, then dismisses and clears its dialog.
 */
public class AllDeviceDismissListener implements View.OnClickListener {
    public final AllDeviceActivity activity;

    public AllDeviceDismissListener(AllDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runs before the dismiss, so the settings screen is requested even when btDialog is null
        // and the next line throws.
        PermissionHelper.openAppSettings(activity);
        activity.btDialog.dismiss();
        // Clearing the field means a second click on this listener throws on the dismiss above.
        activity.btDialog = null;
    }
}
