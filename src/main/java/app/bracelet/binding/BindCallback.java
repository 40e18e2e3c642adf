package app.bracelet.binding;

import com.hb.devices.bo.HbBleDevice;

import app.clockdial.ZhDeviceManager;
import device.callback.ResultCallback;

/**
 * Callback for the bind result. It clears the pending-bind flag and, on success, marks the device
 * bound and then loads clock faces.
 */
public class BindCallback implements ResultCallback {

    public final HbBleDevice device;

    public BindCallback(DeviceBindManager bindManager, HbBleDevice device) {
        this.device = device;
    }

    @Override
    public void onResult(Object result) {
        // The success path runs only when the device reports a successful bind.
        Boolean isSuccess = (Boolean) result;
        LiteConnectManager.needBind = false;
        if (!Boolean.TRUE.equals(isSuccess)) {
            return;
        }
        LiteConnectManager.getInstance().onBindSuccess(device, true);

        ZhDeviceManager.getInstance().loadClockFaces();
    }
}
