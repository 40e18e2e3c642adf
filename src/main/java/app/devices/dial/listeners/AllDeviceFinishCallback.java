/*
 * Callback that closes AllDeviceActivity when it fires.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.AllDeviceActivity;
import device.callback.NamedIntCallback;

public class AllDeviceFinishCallback implements NamedIntCallback {
   public final AllDeviceActivity activity;

   public AllDeviceFinishCallback(AllDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onNamedValue(int code, String message) {
      // The code and message are both ignored, so any outcome, success or failure, finishes the
      // screen.
      this.activity.finish();
   }
}
