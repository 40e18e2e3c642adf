/*
 * Confirm button of the scale upgrade dialog. It starts the download, then dismisses the dialog
 * and clears the field; the dialog must be set when the button is clicked.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.ScaleDeviceUpgradeActivity;

public class ScaleUpgradeDialogDismissListener implements View.OnClickListener {
   public final ScaleDeviceUpgradeActivity activity;

   public ScaleUpgradeDialogDismissListener(ScaleDeviceUpgradeActivity activity) {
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
