/*
 * Cancel callback taking a LoginActivity that it neither stores nor uses; onCancel has an empty
 * body and changes no state.
 */
package app.settings.account.listener;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;

/**
 * 登陆 取消监听
 *
 */
public class MailChangeCancelListener implements CancelCallback {
    public MailChangeCancelListener(LoginActivity activity) {
    }

    @Override
    public void onCancel() {
    }
}
