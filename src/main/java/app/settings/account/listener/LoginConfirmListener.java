/*
 * Confirm callback that keeps no reference to the LoginActivity passed in and does nothing when
 * confirmed.
 */
package app.settings.account.listener;

import app.ui.widget.popup.callback.ConfirmCallback;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;

/**
 * 登陆 确定监听
 *
 */
public class LoginConfirmListener implements ConfirmCallback {
    public LoginConfirmListener(LoginActivity activity) {
    }

    @Override
    public void onConfirm() {

    }
}
