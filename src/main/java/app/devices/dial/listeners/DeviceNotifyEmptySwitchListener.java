/*
 * Permission callback that receives a boolean result and takes no action; its constructor keeps no
 * reference to the activity passed in.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceNotifyActivity;
import app.permission.PermissionHelper;

public class DeviceNotifyEmptySwitchListener implements PermissionHelper.PermissionBoolCallback {

   public DeviceNotifyEmptySwitchListener(DeviceNotifyActivity activity) {
   }

   @Override
   public void onResult(boolean result) {
   }
}
