/*
 * Carries the target device and the caller's callback from switchToDevice to the connection
 * delegate once the one-second delay elapses. The delegate's result comes back through
 * SwitchResultCallback, which reads both fields from this object.
 */
package app.device2;

import com.hb.devices.bo.HbBleDevice;

import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.IntResultCallback;

/**
 * Delayed task posted by switchToDevice. If no current delegate exists when it runs, the caller's
 * callback gets 7002 (failed).
 */
public class SwitchDeviceRunnable implements Runnable {
    public final HbBleDevice device;
    public final IntResultCallback callback;

    public SwitchDeviceRunnable(HbBleDevice device1, IntResultCallback callback1) {
        this.device = device1;
        this.callback = callback1;
    }

    @Override
    public void run() {
        // Reads the static delegate at run time, so a rebuild during the delay is picked up.
        if (DeviceManager.currentDevice != null) {
            AppLogger.logInfo(AppUtils.newBuilderFromString("switchToDevice 连接对象---> ").append(DeviceManager.currentDevice.getClass().getName()).toString(), false);
            DeviceManager.currentDevice.switchToDevice(this.device, new SwitchResultCallback(this));
        } else if (this.callback != null) {
            this.callback.onResult(7002);
        }

    }
}
