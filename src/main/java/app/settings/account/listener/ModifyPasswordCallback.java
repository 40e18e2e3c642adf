/*
 * Handles the reply to a password change, and clears the activity's idle lock either way. A
 * failure shows a toast: the old-password message for code 1307, the server text for any other
 * code. A success logs the user out, sets the login-required flag and opens LoginActivity before
 * finishing.
 */
package app.settings.account.listener;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.sync.callback.RequestCallback;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;
import com.brirenia.letsfit.settings.account.activity.ModifyPasswordActivity;

public class ModifyPasswordCallback implements RequestCallback {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code, String msg) {
        activity.setIdleLock(false);
        if (code == 1307) {
            ToastUtils.show(activity.getString(R.string.old_password_error));
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onSuccess(Object o) {
        activity.setIdleLock(false);
        // Logout and the loginRequired flag are both set before LoginActivity starts, so they are
        // in place when it opens.
        AccountManager.getInstance().exitLogin();
        HbApplication.loginRequired = true;
        CommonUtil.startActivityWithBundle(activity, LoginActivity.class, true, null);
        activity.finish();
    }
}
