/*
 * Handles the reply to a mail change request from ModifyMailActivity. On failure it clears the
 * submitting flag, logs the code and shows a toast with a message and the code, then dismisses the
 * loading popup after a delay. On success it dismisses the popup at once and shows an option
 * dialog wired to ModifyMailCancelListener and ModifyMailConfirmListener.
 */
package app.settings.account.listener;

import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import app.sync.callback.RequestCallback;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.ModifyMailActivity;

public class ModifyMailCallback implements RequestCallback {
    public final ModifyMailActivity activity;

    public ModifyMailCallback(ModifyMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        // Clearing submitting lets the user send the request again.
        activity.submitting = false;
        AppUtils.setFlagFromBuilderBool(AppUtils.buildStringIntString("更改邮箱 发送失败22::", code, ":::"),
                activity.loadingPopup == null, false);
        // The server's msg is always replaced. Code 1308 gets the mail-in-use text and any other
        // code gets TimeFormatter.getErrorMessage; for example, 1308 shows the mail_used text
        // followed by "[1308]".
        if (code == 1308) {
            msg = activity.getString(R.string.mail_used);
        } else {
            msg = TimeFormatter.getErrorMessage(code);
        }

        ToastUtils.showWithGravity(msg + "[" + code + "]", 0, 16);
        if (activity.loadingPopup != null) {
            // On failure the popup closes after 300 ms; on success it closes at once.
            activity.loadingPopup.delayDismiss(300L);
        }
    }

    @Override
    public void onSuccess(Object o) {
        AppLogger.logInfo("更改邮箱 发送成功", false);
        if (activity.loadingPopup != null) {
            activity.loadingPopup.dismiss();
        }

        DeviceDialogUtils.showPopupWithOption(activity, "", activity.getString(R.string.notification_mail_text)
                , activity.getString(R.string.cancel), new ModifyMailCancelListener(activity),
                activity.getString(R.string.get_it), new ModifyMailConfirmListener(activity), true);
    }
}
