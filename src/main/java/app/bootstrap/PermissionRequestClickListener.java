/*
 * Click handler that asks the system for the stored permissions, then dismisses and clears the
 * activity's permission dialog.
 */
package app.bootstrap;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.brirenia.letsfit.MainActivity;

public class PermissionRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String[] permissions;

    public PermissionRequestClickListener(MainActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View v) {
        // The outcome reaches the activity's onRequestPermissionsResult with request code 10000;
        // permissionDialog must be non-null for the next line.
        ActivityCompat.requestPermissions(activity, permissions, 10000);
        activity.permissionDialog.dismiss();
        activity.permissionDialog = null;
    }
}
