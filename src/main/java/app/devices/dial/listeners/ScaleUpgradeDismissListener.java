/*
 * Click handler on the scale upgrade dialog that starts the download first, then dismisses and
 * clears the activity's dialog field. The field must be non-null at click time.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.ScaleDeviceUpgradeActivity;

public class ScaleUpgradeDismissListener implements View.OnClickListener {
   public final ScaleDeviceUpgradeActivity activity;

   public ScaleUpgradeDismissListener(ScaleDeviceUpgradeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ScaleDeviceUpgradeActivity upgradeActivity = this.activity;
      upgradeActivity.startDownload();
      upgradeActivity = this.activity;
      upgradeActivity.dialog.dismiss();
      upgradeActivity.dialog = null;
   }
}
