/*
 * A Runnable that calls checkSlowSpeed on the given transfer each time it runs.
 */
package com.vallelia.ble.file.transfer;

/**
 * Check Slow Speed Task
 */
public class CheckSlowSpeedTask implements Runnable {

    public final NotificationPermissionUtils transfer;

    public CheckSlowSpeedTask(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void run() {
        NotificationPermissionUtils.checkSlowSpeed(transfer);
    }
}
