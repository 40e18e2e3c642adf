/*
 * Throttled click handler on the installed dial detail screen. It opens the dial icon list with
 * is_top set to false and the activity's current clock dial as an extra.
 */
package app.devices.dial.listeners;

import android.content.Intent;

import com.brirenia.letsfit.settings.devices.DialIconShowListActivity;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import app.device6.ThrottledClickListener;
import app.common.CommonUtil;

public class DialIconListOpener extends ThrottledClickListener {
   public final InstalledDialDetailActivity activity;

   public DialIconListOpener(InstalledDialDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onThrottledClick() {
      Intent intent = new Intent(this.activity, DialIconShowListActivity.class);
      intent.putExtra("is_top", false);
      intent.putExtra("clock_dial_bean", this.activity.clockDial);
      // Started with request code 6, so the list's result comes back to the detail activity under
      // that code.
      CommonUtil.startActivityForResultWithAnim(this.activity, intent, 6);
   }
}
