/*
 * On confirm, asks AccountManager to cancel the account's logoff. Once that succeeds it runs the
 * login on the owning screen again; a failure shows the returned error as a toast.
 */
package app.settings.account.listener;

import android.view.Gravity;
import android.widget.Toast;

import com.brirenia.letsfit.settings.account.activity.LoginActivity;

import app.account.AccountManager;
import app.sync.callback.RequestCallback;
import app.device6.ToastUtils;
import app.ui.widget.popup.callback.ConfirmCallback;
public class LoginCallbackListener implements ConfirmCallback {
    public final LoginActivity owner;

    public LoginCallbackListener(LoginActivity inputDialog) {
        this.owner = inputDialog;
    }

    @Override
    public void onConfirm() {
        AccountManager.getInstance().cancelLogoff(new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Login is called with a null argument once the logoff is cancelled.
                owner.login(null);
            }

            @Override
            public void onFail(int code, String error) {
                // The failure code is ignored; only the message text is shown, centred vertically.
                ToastUtils.showWithGravity(error, Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);
            }
        });
    }
}
