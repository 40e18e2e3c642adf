/*
 * Permission callback that starts location tracking with the flags false, false, true once
 * permission is granted. A denial does nothing.
 */
package app.map2;

import com.brirenia.letsfit.ui.device.GMapActivity;

import app.location.Locator;
import app.permission.PermissionHelper;

public class MapSettingsListener implements PermissionHelper.PermissionBoolCallback {
    public MapSettingsListener(GMapActivity gMapActivity) {

    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            Locator.startLocationTracking(false, false, true);
        }
    }
}
