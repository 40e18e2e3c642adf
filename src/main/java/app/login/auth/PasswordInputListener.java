/*
 * Takes a password typed into a confirmation popup, stores it in the shared AccountBean and calls
 * SettingsFragment.refreshAccount again with it.
 */
package app.login.auth;

import com.brirenia.common.net.request.AccountBean;

import app.account.AccountManager;
import app.ui.widget.popup.callback.InputConfirmCallback;
public class PasswordInputListener implements InputConfirmCallback {

    public final SettingsFragment view;

    public final AccountBean account;

    public PasswordInputListener(SettingsFragment settingsFragment, AccountBean accountBean) {
        this.view = settingsFragment;
        this.account = accountBean;
    }

    @Override
    public void onConfirm(String input) {
        String password = input.toString();
        // When checkPassword rejects the trimmed input, the popup stays open and the last argument
        // is false; otherwise the popup is dismissed and true is passed. The untrimmed input is
        // stored in both cases.
        if (!AccountManager.getInstance().checkPassword(password.trim())) {
            this.account.password = password;
            SettingsFragment.refreshAccount(this.view, this.account, true, false);
            return;
        }
        view.confirmPopup.dismiss();
        this.account.password = password;
        SettingsFragment.refreshAccount(this.view, this.account, true, true);
    }
}
