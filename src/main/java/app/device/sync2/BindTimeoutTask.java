/*
 * Posted by attemptBind with a 10-second delay; running it makes the next bind attempt for the
 * same manager.
 */
package app.device.sync2;

import app.clockdial.ZhDeviceManager;

public class BindTimeoutTask implements Runnable {
    public final BindManager manager;

    public BindTimeoutTask(BindManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ZhDeviceManager.logInfo("设备绑定---超时....");
        BindManager.attemptBind(manager);
    }
}
