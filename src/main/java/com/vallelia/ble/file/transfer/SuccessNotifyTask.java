/*
 * A Runnable that reports success at most once. It sends progress 100, then onSuccess, but only
 * when a listener is set and the transfer is not yet marked as notified.
 */
package com.vallelia.ble.file.transfer;

import com.vallelia.ble.logs.LogTool;

/**
 * NotifyTask
 */
public class SuccessNotifyTask implements Runnable {

    public final NotificationPermissionUtils transfer;

    public SuccessNotifyTask(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void run() {
        if (NotificationPermissionUtils.getListener(transfer) != null) {
            if (NotificationPermissionUtils.isNotified(transfer)) {
                return;
            }

            LogTool.d(FileTransferConstants.TAG, "notify success!");
            NotificationPermissionUtils.getListener(transfer).onProgress(100);
            NotificationPermissionUtils.getListener(transfer).onSuccess();

            // The listener is cleared, so a later run fails the null check above and returns
            // without reporting again.
            NotificationPermissionUtils.setListener(transfer, null);
        }
    }


}
