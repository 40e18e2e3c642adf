/*
 * Clears the application's location-dialog flag whether the permission is granted or denied, so
 * the next background-location event can open the dialog again.
 */
package app.bootstrap;

import com.brirenia.letsfit.HbApplication;

import app.device6.BluetoothGpsHelper.PermissionCallback;

public class ResetFlagCallback implements PermissionCallback {
    public final HbApplication application;

    public ResetFlagCallback(HbApplication owner) {
        this.application = owner;
    }

    @Override
    public void onGranted() {
        resetFlag();
    }

    @Override
    public void onDenied() {
        resetFlag();
    }

    /** Lets the next background-location event open its dialog again. */
    public void resetFlag() {
        this.application.isLocationDialogShowing = false;
    }
}
