/*
 * Permission result callback for DeviceNotifyListActivity that keeps no reference and ignores the
 * result, whether the permission was granted or not.
 */
package app.devices.dial.listeners;

import app.permission.PermissionHelper;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;

public class NoOpSwitchListener implements PermissionHelper.PermissionBoolCallback {
   public NoOpSwitchListener(DeviceNotifyListActivity activity) {
   }

   @Override
   public void onResult(boolean result) {
   }
}
