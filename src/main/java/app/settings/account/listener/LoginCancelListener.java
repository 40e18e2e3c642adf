package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.LoginActivity$5;

import app.ui.widget.popup.callback.CancelCallback;
/**
 * Cancel callback for the login dialog; it does nothing.
 */
public class LoginCancelListener implements CancelCallback {
    public LoginCancelListener(LoginActivity$5 inputDialog) {
    }

    @Override
    public void onCancel() {
    }
}
