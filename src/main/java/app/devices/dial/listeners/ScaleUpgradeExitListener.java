/*
 * Click handler that closes the scale upgrade screen by finishing its activity, with no other
 * cleanup.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.ScaleDeviceUpgradeActivity;

public class ScaleUpgradeExitListener implements View.OnClickListener {
   public final ScaleDeviceUpgradeActivity activity;

   public ScaleUpgradeExitListener(ScaleDeviceUpgradeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
