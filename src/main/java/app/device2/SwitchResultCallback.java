/*
 * Receives the device switch result. On code 7000 it records the bind time and the switched device
 * in DeviceCache, then passes every code on to the original caller's callback, if one was given.
 */
package app.device2;

import com.hb.devices.cache.DeviceCache;

import app.util.AppUtils;
import device.callback.IntResultCallback;

public class SwitchResultCallback implements IntResultCallback {
    public final SwitchDeviceRunnable runnable;

    public SwitchResultCallback(SwitchDeviceRunnable runnable1) {
        this.runnable = runnable1;
    }

    @Override
    public void onResult(int code) {
        AppUtils.setFlagWithInt("switchToDevice切换设备结果为---> ", code, false);
        if (code == 7000) {
            DeviceCache.saveBindDeviceTime(System.currentTimeMillis());
            DeviceCache.setDeviceFragmentSelectInfo(this.runnable.device);
        }

        if (this.runnable.callback != null) {
            this.runnable.callback.onResult(code);
        }

    }
}
