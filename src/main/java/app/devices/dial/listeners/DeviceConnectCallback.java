/*
 * Runs the chosen action once the user confirms a popup. With connectNow set, it binds the current
 * device through the scale helper; otherwise it unbinds the stored device through the BLE helper.
 * Both paths report back through the same callback.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

import app.device.dial.BleConnectHelper;
import app.scale.connect.ScaleConnectHelper;
import device.callback.NamedIntCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
public class DeviceConnectCallback implements ConfirmCallback {

  public final AllDeviceActivity activity;
  public final boolean connectNow;
  public final NamedIntCallback callback;
  public final HbBleDevice device;

  public DeviceConnectCallback(AllDeviceActivity activity,
                               boolean connectNow,
                               NamedIntCallback callback,
                               HbBleDevice device) {
    this.activity = activity;
    this.connectNow = connectNow;
    this.callback = callback;
    this.device = device;
  }

  @Override
  public void onConfirm() {
    // The device field is read only on the unbind path.
    if (connectNow) {
      ScaleConnectHelper.bindCurrentDevice(callback);
    } else {
      BleConnectHelper.unbindDevice(device, callback);
    }
  }
}
