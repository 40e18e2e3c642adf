/*
 * Adapter action listener that only holds the AllDeviceActivity. AllDeviceConfirmCallback reaches
 * that activity through its owner field to apply a confirmed choice.
 */
package app.devices.dial.listeners;

import app.settings.adapter.AllDevicesAdapter;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

public class AllDeviceDialogCallbacks implements AllDevicesAdapter.DeviceActionListener {
   public final AllDeviceActivity activity;

   public AllDeviceDialogCallbacks(AllDeviceActivity activity) {
      this.activity = activity;
   }
}
