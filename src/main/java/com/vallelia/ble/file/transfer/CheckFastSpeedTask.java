/*
 * A Runnable that calls checkFastSpeed on the given transfer each time it runs.
 */
package com.vallelia.ble.file.transfer;

/**
 * Check Fast Speed task
 */
public class CheckFastSpeedTask implements Runnable {

    public final NotificationPermissionUtils transfer;

    public CheckFastSpeedTask(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void run() {
        NotificationPermissionUtils.checkFastSpeed(transfer);
    }
}
