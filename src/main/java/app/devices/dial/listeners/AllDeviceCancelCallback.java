/*
 * Cancel handler for a popup tied to AllDeviceActivity; cancelling takes no action and leaves the
 * activity's state as it was.
 */
package app.devices.dial.listeners;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

public class AllDeviceCancelCallback implements CancelCallback {
   public final AllDeviceActivity activity;

   public AllDeviceCancelCallback(AllDeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
   }
}
