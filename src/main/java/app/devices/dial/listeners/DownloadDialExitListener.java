/*
 * Exit button of the download dial screen's dialog. It drops the bleDialog reference, closes every
 * tracked activity and then NewDialActivity, finishes this screen and clears the global tips flag.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DownloadDialActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import app.ui.manager.AppActivityTracker;
import app.util.AppUtils;

public class DownloadDialExitListener implements View.OnClickListener {
   public final DownloadDialActivity activity;

   public DownloadDialExitListener(DownloadDialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DownloadDialActivity downloadActivity = this.activity;
      // Cleared first so the finishing screen keeps no reference to its dialog.
      downloadActivity.bleDialog = null;
      AppActivityTracker.getInstance().finishAllActivities();
      AppActivityTracker.getInstance().finishActivity(NewDialActivity.class);
      downloadActivity.finish();
      NewDialActivity.tipsShownGlobal = false;
   }
}
