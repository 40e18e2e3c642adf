/*
 * Cancel handler for DeviceQuickReplyActivity. The activity is not kept, and cancelling performs
 * no action.
 */
package app.devices.dial.listeners;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.devices.DeviceQuickReplyActivity;

public class NoOpQuickReplyCancelCallback implements CancelCallback {
   public NoOpQuickReplyCancelCallback(DeviceQuickReplyActivity activity) {
   }

   @Override
   public void onCancel() {
   }
}
