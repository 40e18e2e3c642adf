/*
 * Handles a timer timeout according to the transfer's current step. Each handled step first calls
 * clearTimeout. A timeout while setting or checking the fast or slow speed repeats that same step.
 * A timeout during the file transfer ends it as failed. Any other step is left unchanged.
 */
package com.vallelia.ble.file.transfer;

/**
 * Timeout callback
 */
public class TransferTimeoutListener implements TransferTimer.TimeoutCallback {

    public final NotificationPermissionUtils transfer;

    public TransferTimeoutListener(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onTimeOut() {
        // For example, a timeout in SET_FAST_SPEED calls clearTimeout and then setFastSpeed again.
        if (NotificationPermissionUtils.getState(transfer) == NotificationPermissionUtils.TransferStep.SET_FAST_SPEED) {
            NotificationPermissionUtils.clearTimeout(transfer);
            NotificationPermissionUtils.setFastSpeed(transfer);
        } else if (NotificationPermissionUtils.getState(transfer) == NotificationPermissionUtils.TransferStep.CHECK_FAST_SPEED_STATE) {
            NotificationPermissionUtils.clearTimeout(transfer);
            NotificationPermissionUtils.checkFastSpeed(transfer);
        } else if (NotificationPermissionUtils.getState(transfer) == NotificationPermissionUtils.TransferStep.TRANSFER_FILE) {
            // A file transfer timeout is not retried. It ends with the message "trans file time
            // out."
            NotificationPermissionUtils.clearTimeout(transfer);
            NotificationPermissionUtils.onTransferFailed(transfer, "trans file time out.");
        } else if (NotificationPermissionUtils.getState(transfer) == NotificationPermissionUtils.TransferStep.SET_SLOW_SPEED) {
            NotificationPermissionUtils.clearTimeout(transfer);
            NotificationPermissionUtils.setSlowSpeed(transfer);
        } else if (NotificationPermissionUtils.getState(transfer) == NotificationPermissionUtils.TransferStep.CHECK_SLOW_SPEED_STATE) {
            NotificationPermissionUtils.clearTimeout(transfer);
            NotificationPermissionUtils.checkSlowSpeed(transfer);
        }

    }


}
