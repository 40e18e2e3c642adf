/*
 * Handles the result of a login request made from a SettingsFragment. On failure it shows the
 * server message, dismisses the fragment's loading popup and, for an email/password error with
 * finishOnError set, logs out and returns to LogoActivity. On success it starts loading the
 * account target through AccountTargetCallback, refreshes family data, stores the password, resets
 * device connection state and marks the app as logged in. It then opens the main screen or the
 * device-binding screen and finishes the current activity.
 */
package app.login.auth;

import android.view.Gravity;
import android.widget.Toast;

import app.device.dial.AppHelper;


import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.common.net.response.HttpErrorCode;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.NotBindActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.account.sleep.UserTargetManager;
import app.common.CommonUtil;
import app.util.AppUtils;
import device.callback.StatusCallback;
import app.device.observer.ConnectManager;
import app.device2.DeviceManager;
import app.device6.ToastUtils;
import app.sync.callback.RequestCallback;
import settings.family.event.FamilyUpdateEvent;

import java.util.List;

public class LoginCallback implements RequestCallback {

    public final SettingsFragment view;

    public final AccountBean account;

    /**
     * When true the stored password is the encrypted MD5 of the password; when false the plain
     * password is stored.
     */
    public final boolean rememberPassword;

    /**
     * Only when this is set does an EMAIL_PASSWORD_ERROR failure log the user out and leave the
     * screen; other codes just show the message.
     */
    public final boolean finishOnError;

    public LoginCallback(SettingsFragment settingsFragment, AccountBean accountBean, boolean rememberPassword, boolean finishOnError) {
        view = settingsFragment;
        account = accountBean;
        this.rememberPassword = rememberPassword;
        this.finishOnError = finishOnError;
    }

    @Override
    public void onFail(int i, String str) {
        view.getContext();
        ToastUtils.showWithGravity(str, Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);
        // The popup may be null, so it is dismissed only when present.
        BasePopupView baseLoad = view.loadingPopup;
        if (baseLoad != null) {
            baseLoad.dismiss();
        }
        if (finishOnError && i == HttpErrorCode.EMAIL_PASSWORD_ERROR) {
            AccountManager.getInstance().logout();
            // The logout step clears the logs kept for the failed account's uid before the
            // accountChanged flag is raised.
            AppUtils.clearLogs(account.uid);
            LetsfitInfo.accountChanged = true;
            CommonUtil.startActivityWithBundle(view.getContext(), LogoActivity.class, true, null);
            view.getActivity().finish();
            // exitLogin runs after the LogoActivity start and finish(), as the last step of the
            // logout.
            AccountManager.getInstance().exitLogin();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        LoginResult loginResult = (LoginResult) obj;
        // The target is loaded for the uid of the account that just logged in, not for a uid taken
        // from loginResult.
        UserTargetManager.getInstance().loadTarget(account.uid, new AccountTargetCallback(this));
        EventBus.getDefault().post(new FamilyUpdateEvent());
        FamilyAccountDaoUtil.refreshFamilyRole();
        String str = "hb_password";
        // Stored under the hb_password key, so a later login replaces the previous value.
        MMKV.defaultMMKV().putString(str, rememberPassword ? AppUtils.encrypt(AppUtils.md5(account.password)) : account.password);
        MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", false);
        // Connection is disabled and state 7002 is sent before every registered listener is
        // removed, so the current listeners receive that notice first.
        DeviceManager.getInstance().setConnectEnabled(false);
        ConnectManager.getInstance().notifyConnectState(7002, null);
        List<StatusCallback> listeners = ConnectManager.getInstance().listeners;
        if (listeners != null) {
            listeners.clear();
        }
        // These flags tell the rest of the app that a new, authenticated account is now active.
        AccountManager.getInstance().authenticating = true;
        HbApplication.loginRequired = false;
        LetsfitInfo.accountChanged = true;
        // With a bound device go to the main screen, otherwise to the binding screen
        if (AppHelper.hasBoundDevice()) {
            // ARouter's withOptionsCompat takes the pre-androidx ActivityOptionsCompat; withTransition gives the same animation
            ARouter.getInstance().build("/app/MainActivity").withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity).navigation(view.getContext());
            // Finishing here removes the login screen; the return skips the binding-screen path.
            view.getActivity().finish();
            return;
        }
        CommonUtil.startActivityWithBundle(view.getContext(), NotBindActivity.class, true, null);
        view.getActivity().finish();
        // Called after finish() so the closing screen uses the same animations as the main-screen
        // route.
        view.getActivity().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }
}
