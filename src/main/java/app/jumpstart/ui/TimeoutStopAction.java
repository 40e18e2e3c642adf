package app.jumpstart.ui;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;

public class TimeoutStopAction implements ActionTask {
    public final JumpStartDialog dialog;


    public TimeoutStopAction(JumpStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void doAction(ActionSource source) {
        // A dismissed dialog has a null activity, so a late timeout does nothing.
        if (dialog.activity == null) {
            return;
        }
        // 尚未结束时才主动停止
        if (!dialog.finishing) {

            dialog.finishing = true;

            AppLogger.logError("【提示】App主动停止跳绳超时了----", true);

            dialog.stopSkipAndDismiss();
        }
    }
}
