package app.device2;

import com.hb.devices.bo.HbBleDevice;

import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.IntResultCallback;

/**
 * Delayed task posted by switchToDevice. It does nothing if no current delegate exists when it
 * runs, and the caller's callback then never fires.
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
        if (DeviceManager.currentDevice != null) {
            AppLogger.logInfo(AppUtils.newBuilderFromString("switchToDevice 连接对象---> ").append(DeviceManager.currentDevice.getClass().getName()).toString(), false);
            DeviceManager.currentDevice.switchToDevice(this.device, new SwitchResultCallback(this));
        }

    }
}
