/*
 * Named-value callback for InstalledDialDetailActivity that discards both the code and the message
 * it receives, so firing it changes nothing.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;
import device.callback.NamedIntCallback;

public class NoOpDialDismissCallback implements NamedIntCallback {
   public NoOpDialDismissCallback(InstalledDialDetailActivity activity) {
   }

   @Override
   public void onNamedValue(int code, String message) {
   }
}
