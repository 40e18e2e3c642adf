/*
 * Clears the pending-bind flag and reports a successful bind of this device to the shared
 * connector whenever the bind step returns any result.
 */
package app.device.bind;

import com.hb.devices.bo.HbBleDevice;

import device.callback.ResultCallback;

public class BindCallback implements ResultCallback {
    public final HbBleDevice device;

    public BindCallback(DeviceBindManager deviceBindManager, HbBleDevice hbBleDevice) {
        device = hbBleDevice;
    }

    @Override
    public void onResult(Object obj) {
        DeviceConnector.needBind = false;
        DeviceConnector.getInstance().onBindSuccess(this.device, true);
    }
}
