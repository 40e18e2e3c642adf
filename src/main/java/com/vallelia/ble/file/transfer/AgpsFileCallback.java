/*
 * Passes AGPS file transfer results on to the wrapped NotificationPermissionUtils transfer. An
 * event is dropped if the transfer is no longer active. Otherwise the transfer's timer is stopped
 * first, then the failure, finish or progress is reported.
 */
package com.vallelia.ble.file.transfer;

import com.vallelia.ble.gps.callback.GpsCallBack;

/**
 * Agps listener
 */
public class AgpsFileCallback implements GpsCallBack.ITranAgpsFileCallBack {

    public final NotificationPermissionUtils transfer;

    public AgpsFileCallback(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onFailed(int code) {
        if (!NotificationPermissionUtils.isActive(transfer)) {
            return;
        }
        NotificationPermissionUtils.getTimer(transfer).stop();
        // The code goes into the message, so code 3 becomes "transfer progress return code = 3".
        NotificationPermissionUtils.onTransferFailed(transfer, "transfer progress return code = " + code);
    }

    @Override
    public void onFinish() {
        if (!NotificationPermissionUtils.isActive(transfer)) {
            return;
        }
        NotificationPermissionUtils.getTimer(transfer).stop();

        NotificationPermissionUtils.onFileFinished(transfer);
    }

    @Override
    public void onProgress(int progress) {
        if (!NotificationPermissionUtils.isActive(transfer)) {
            return;
        }

        // Stopping the timer here, on each progress report, as well as on the end events.
        NotificationPermissionUtils.getTimer(transfer).stop();
        NotificationPermissionUtils.onTransferProgress(transfer, progress);
    }
}
