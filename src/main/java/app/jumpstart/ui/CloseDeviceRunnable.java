package app.jumpstart.ui;

import app.device.dial.AppHelper;

/**
 * 关闭加载弹窗
 */
public class CloseDeviceRunnable implements Runnable {

    public CloseDeviceRunnable(JumpStartDialog jumpStartDialog) {
    }

    @Override
    public void run() {
        // Closes the shared loading dialog; the dialog argument is not kept.
        AppHelper.dismissLoadingDialog();
    }

}
