package app.bracelet.binding;

import com.hb.devices.bo.HbBleDevice;

import app.clockdial.ZhDeviceManager;
import device.callback.ResultCallback;

/**
 * Callback for the bind result. It clears the pending-bind flag, marks the device bound, and then
 * loads clock faces.
 */
public class BindCallback implements ResultCallback {

    public final HbBleDevice device;

    public BindCallback(DeviceBindManager bindManager, HbBleDevice device) {
        this.device = device;
    }

    @Override
    public void onResult(Object result) {
        // The result value is cast but never read, so the success path runs whatever the outcome.
        Boolean isSuccess = (Boolean) result;
        LiteConnectManager.needBind = false;
        LiteConnectManager.getInstance().onBindSuccess(device, true);

        ZhDeviceManager.getInstance().loadClockFaces();
    }
}
