/*
 * Shows a bottom popup saying the account was signed out, with the given text inserted and e-mail
 * addresses masked. The popup has only a confirm button, and back presses and outside touches do
 * not close it. Confirming clears the token-timeout and notice flags on the application. Unless
 * the current screen is already the login screen, it also marks login as required, opens
 * LoginActivity and finishes this activity.
 */
package app.bootstrap;

import android.app.Activity;
import android.text.TextUtils;

import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.R;
import com.brirenia.letsfit.settings.account.activity.LoginActivity;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
public class LogoutConfirmTask implements Runnable {
    public final HbApplication application;
    public final Activity activity;
    public final String text;

    public LogoutConfirmTask(HbApplication owner, Activity activity, String text) {
        this.application = owner;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // e-mail addresses are shown masked, keeping only the first and last character of the local part
        String msg = this.activity.getString(R.string.Ruwa_AltAcntExit, TextUtils.isEmpty(text) ? "" : (StringUtils.isEmail(text) ? text.replaceAll("(\\w)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1...$3$4") : text));
        final PopupConfig config = new PopupConfig();
        config.dismissOnTouchOutside = Boolean.FALSE;
        config.dismissOnBackPressed = Boolean.FALSE;
        // Returning true from onBackPressed takes the back press, so together with the two flags
        // above only confirm closes the popup.
        config.callback = new BasePopupCallback() {
            @Override
            public boolean onBackPressed() {
                return true;
            }
        };
        config.cancelable = true;
        final String confirm = this.activity.getString(R.string.UwRu_SportWatchSign);
        ConfirmCallback confirmcallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                application.isTokenTimedOut = false;
                application.isNoticeShowing = false;
                // Screens are compared by simple class name, ignoring case.
                if (!activity.getClass().getSimpleName().equalsIgnoreCase(LoginActivity.class.getSimpleName())) {
                    HbApplication.loginRequired = true;
                    CommonUtil.startActivityWithBundle(activity, LoginActivity.class, true, null);
                    activity.finish();
                }
            }
        };
        BottomConfirmPopupView view = new BottomConfirmPopupView(activity);
        view.title = "";
        view.content = msg;
        view.cancelText = "";
        view.confirmText = confirm;
        view.cancelListener = null;
        view.confirmListener = confirmcallback;
        // The cancel button is hidden and has no listener, so confirm is the only action.
        view.isHideCancel = true;
        view.popupConfig = config;
        view.show();
    }
}
