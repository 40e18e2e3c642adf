/*
 * Sends the user to a re-login or logoff screen based on the answer to a login-state request. A
 * success with state 2, or a failure with code 1404, opens LogoActivity with the "logoff" flag.
 * Failure codes 1307, 1500 and 1200 open LoginActivity. Both failure branches set loginRequired
 * first. Each launch is skipped when the current top activity is already the target screen, so
 * repeated callbacks do not stack copies. Other states and codes do nothing.
 */
package app.bootstrap;

import android.app.Activity;
import android.os.Bundle;

import com.brirenia.common.net.response.LoginResult;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;

import app.common.CommonUtil;
import app.sync.callback.RequestCallback;
import app.ui.manager.AppActivityTracker;

public class LoginStateCallback implements RequestCallback {
    public final HbApplication application;

    public LoginStateCallback(HbApplication owner) {
        this.application = owner;
    }

    @Override
    public void onSuccess(Object response) {
        LoginResult result = (LoginResult) response;
        // A null result or any state other than 2 leaves the user where they are.
        if (result != null && result.state == 2) {
            Bundle args = new Bundle();
            args.putBoolean("logoff", true);
            Activity top_activity = AppActivityTracker.getInstance().getCurrentActivity();
            if (top_activity == null || !(top_activity instanceof LogoActivity)) {
                CommonUtil.startActivityInternal(application.getApplicationContext(), LogoActivity.class, true, args, true, true);
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        if ((code == 1307 || code == 1500 || code == 1200)) {
            HbApplication.loginRequired = true;
            Activity top_activity = AppActivityTracker.getInstance().getCurrentActivity();
            if (top_activity == null || !(top_activity instanceof LoginActivity)) {
                CommonUtil.startActivityWithFlag(application.getApplicationContext(), LoginActivity.class, true, true);
            }
        } else if (code == 1404) {
            HbApplication.loginRequired = true;
            Bundle args = new Bundle();
            args.putBoolean("logoff", true);
            Activity top_activity = AppActivityTracker.getInstance().getCurrentActivity();
            if (top_activity == null || !(top_activity instanceof LogoActivity)) {
                CommonUtil.startActivityInternal(application.getApplicationContext(), LogoActivity.class, true, args, true, true);
            }
        }
    }
}
