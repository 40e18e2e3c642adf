/*
 * Confirm handler that records the chosen device on the activity and marks a connection as
 * underway. It then asks for Bluetooth to be enabled.
 */
package app.devices.dial.listeners;

import app.device6.BluetoothGpsHelper;
import app.device.bind.model.DeviceInfo;
import app.ui.widget.popup.callback.ConfirmCallback;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

public class AllDeviceConfirmCallback implements ConfirmCallback {
   public final DeviceInfo callback;
   public final AllDeviceDialogCallbacks owner;

   public AllDeviceConfirmCallback(AllDeviceDialogCallbacks owner, DeviceInfo callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public void onConfirm() {
      AllDeviceActivity activity = this.owner.activity;
      // Both fields are set before the Bluetooth check, so bleStateListener finds the target
      // device and the connecting flag already in place when it runs.
      activity.selectedDevice = this.callback;
      activity.isConnecting = true;
      BluetoothGpsHelper.ensureBluetoothEnabled(activity, activity.bleStateListener);
   }
}
