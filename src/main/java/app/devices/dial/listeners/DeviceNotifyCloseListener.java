/*
 * Click handler that opens the app's system settings page and then dismisses the static dialog
 * held on DeviceNotifyActivity, in that order.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceNotifyActivity;
import app.permission.PermissionHelper;

public class DeviceNotifyCloseListener implements View.OnClickListener {
   public final DeviceNotifyActivity activity;

   public DeviceNotifyCloseListener(DeviceNotifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      PermissionHelper.openAppSettings(this.activity);
      DeviceNotifyActivity.dialog.dismiss();
   }
}
