package app.jumpstart.ui;

import app.device.dial.AppHelper;

/**
 * 显示加载弹窗
 */
public class FinishTrainRunnable implements Runnable {

    public final JumpStartDialog dialog;

    public FinishTrainRunnable(JumpStartDialog jumpStartDialog) {
        this.dialog = jumpStartDialog;
    }

    @Override
    public void run() {
        // Uses the dialog's activity as it is when run; after dismiss that is null.
        AppHelper.showLoadingDialog(dialog.activity);
    }

}
