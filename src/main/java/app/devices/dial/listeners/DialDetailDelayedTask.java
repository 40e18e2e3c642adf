/*
 * Click listener that saves the dial on InstalledDialDetailActivity. The interval passed to the
 * superclass governs when onThrottledClick is reached.
 */
package app.devices.dial.listeners;

import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

public class DialDetailDelayedTask extends ThrottledClickListener {
   public final InstalledDialDetailActivity activity;

   public DialDetailDelayedTask(InstalledDialDetailActivity activity, long interval) {
      super(interval);
      this.activity = activity;
   }

   @Override
   public void onThrottledClick() {
      InstalledDialDetailActivity.saveDial(this.activity);
   }
}
