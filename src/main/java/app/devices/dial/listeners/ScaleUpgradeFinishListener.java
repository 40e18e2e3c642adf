/*
 * Click handler that finishes the scale upgrade activity and does nothing else.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.ScaleDeviceUpgradeActivity;

public class ScaleUpgradeFinishListener implements View.OnClickListener {
   public final ScaleDeviceUpgradeActivity activity;

   public ScaleUpgradeFinishListener(ScaleDeviceUpgradeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
