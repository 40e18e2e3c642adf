/*
 * Exit button of the dial type list's alert. It drops the dialog reference, closes every tracked
 * activity and then NewDialActivity, finishes this list and clears the global tips flag.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DialTypeListActivity;
import com.brirenia.letsfit.settings.devices.NewDialActivity;
import app.ui.manager.AppActivityTracker;
import app.util.AppUtils;

public class DialTypeListExitListener implements View.OnClickListener {
   public final DialTypeListActivity activity;

   public DialTypeListExitListener(DialTypeListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DialTypeListActivity listActivity = this.activity;
      // Cleared first so the closing list keeps no reference to its alert dialog.
      listActivity.alertDialog = null;
      AppActivityTracker.getInstance().finishAllActivities();
      AppActivityTracker.getInstance().finishActivity(NewDialActivity.class);
      listActivity.finish();
      NewDialActivity.tipsShownGlobal = false;
   }
}
