/*
 * Click handler that opens the app's system settings page through PermissionHelper, then dismisses
 * and clears the activity's permission dialog.
 */
package app.bootstrap;

import android.view.View;

import com.brirenia.letsfit.MainActivity;

import app.permission.PermissionHelper;

public class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.openAppSettings(activity);
        // Requires permissionDialog to be non-null at click time.
        activity.permissionDialog.dismiss();
        activity.permissionDialog = null;
    }
}
