/*
 * Cancel callback for the login screen that does nothing when cancelled and keeps no reference to
 * it.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.LoginActivity;

import app.ui.widget.popup.callback.CancelCallback;
public class LoginCancelListener implements CancelCallback {
    public LoginCancelListener(LoginActivity inputDialog) {
    }

    @Override
    public void onCancel() {
    }
}
