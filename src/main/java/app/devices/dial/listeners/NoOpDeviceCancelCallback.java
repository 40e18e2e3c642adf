/*
 * Cancel handler that ignores its owner and takes no action when a popup is cancelled.
 */
package app.devices.dial.listeners;

import app.ui.widget.popup.callback.CancelCallback;
public class NoOpDeviceCancelCallback implements CancelCallback {
   public NoOpDeviceCancelCallback(AllDeviceDialogCallbacks owner) {
   }

   @Override
   public void onCancel() {
   }
}
