/*
 * Runnable that attemptBind posts with a 25-second delay; when it fires, it logs and calls
 * attemptBind again for the same manager.
 */
package app.bracelet.binding;

import app.clockdial.ZhDeviceManager;

/**
 * 绑定超时任务
 */
public class BindTimeoutTask implements Runnable {

    public final DeviceBindManager bindManager;

    public BindTimeoutTask(DeviceBindManager bindManager) {
        this.bindManager = bindManager;
    }

    @Override
    public void run() {
        ZhDeviceManager.logInfo("设备绑定---超时....");
        DeviceBindManager.attemptBind(bindManager);
    }
}
