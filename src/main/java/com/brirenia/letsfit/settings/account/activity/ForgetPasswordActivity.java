/*
 * Requests a password-reset email for an address typed by the user. onCreate pre-fills the address
 * from the "email" extra or the current account's email, leaving "@family.acc" addresses out.
 * forget validates the address and blocks re-sending to the same address for five minutes using a
 * static map. It then locks the button and screen, shows a spinner and calls
 * AccountHttp.forgetPassword. The callback unlocks the UI; on success it records the send time and
 * shows a confirmation popup, and on failure it shows a toast.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountManager;
import app.account.TokenSuccess;
import app.sync.callback.RequestCallback;
import app.account2.UserProfile;
import app.ui.util.screen.DensityUtils;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.ui.widget.popup.config.PopupConfig;
import app.settings.account.listener.ForgetPasswordCloser;
import app.ui.binding.InputBinding;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    /**
     * Keyed by the trimmed address, with the time of the last successful send. It is static, so it
     * is shared by every instance for the life of the process, and it is written only in
     * onSuccess.
     */
    public static Map<String, Long> emailSendTimes = new HashMap<>();
    public InputBinding forgetBinding;
    public EditText emailEdit;

    public void forget(View view) {
        String emailText = emailEdit.getText().toString().trim();
        Long lastSendTime = emailSendTimes.get(emailText);
        // 5 * 60 * 1000 is 300000 ms. Example: a send at time t blocks another to the same address
        // until t + 300000 ms.
        if (lastSendTime != null && System.currentTimeMillis() - lastSendTime < 5 * 60 * 1000) {
            ToastUtils.show(getString(R.string.five_munites_no_retry_send_email, "5"));
            return;
        }
        if (!StringUtils.isEmail(emailText)) {
            ToastUtils.show(getString(R.string.email_error));
            return;
        }
        // The button and idle lock stay locked until onSuccess or onFail restores them.
        forgetBinding.confirmButton.setClickable(false);
        setIdleLock(true);
        Drawable loadingDrawable = getResources().getDrawable(R.drawable.anim_loading);
        loadingDrawable.setBounds(0, 0, DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(20.0F));
        forgetBinding.confirmButton.setCompoundDrawables(loadingDrawable, null, null, null);
        // Starts the loading animation if it is not running, and stops it otherwise.
        if (loadingDrawable instanceof Animatable) {
            Animatable animatable = (Animatable) loadingDrawable;
            if (!animatable.isRunning()) {
                animatable.start();
            } else {
                animatable.stop();
            }
        }
        forgetBinding.confirmButton.setText(getString(R.string.waiting));

        AccountManager accountManager = AccountManager.getInstance();
        String email = emailEdit.getText().toString().trim();
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccess(final String okJson) {
                ForgetPasswordActivity.this.forgetBinding.confirmButton.setClickable(true);
                ForgetPasswordActivity.this.setIdleLock(false);
                forgetBinding.confirmButton.setText(getString(R.string.send_reset_email));
                forgetBinding.confirmButton.setCompoundDrawables(null, null, null, null);
                // Only successful sends start the cooldown, so a failed attempt can be retried at
                // once.
                emailSendTimes.put(emailText, System.currentTimeMillis());
                Activity activity = ForgetPasswordActivity.this;
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.autoDismiss = true;
                String message = activity.getString(R.string.email_sent);
                String confirmText = ForgetPasswordActivity.this.getString(R.string.get_it);
                ForgetPasswordCloser closer = new ForgetPasswordCloser(ForgetPasswordActivity.this);
                BottomConfirmPopupView popupView = new BottomConfirmPopupView(activity);
                popupView.title = "";
                popupView.content = message;
                popupView.cancelText = "";
                popupView.confirmText = confirmText;
                popupView.cancelListener = null;
                // The confirm button closes the screen through ForgetPasswordCloser; the cancel
                // button is hidden.
                popupView.confirmListener = closer;
                popupView.isHideCancel = true;
                popupView.popupConfig = popupConfig;
                popupView.show();
            }

            @Override
            public void onFail(int code, String message) {
                ForgetPasswordActivity.this.setIdleLock(false);
                // Code 1307 is shown as the not-registered message; any other code shows the
                // server's message.
                if (code == 1307) {
                    message = ForgetPasswordActivity.this.getResources().getString(R.string.fail_un_registed);
                }
                forgetBinding.confirmButton.setText(getString(R.string.send_reset_email));
                forgetBinding.confirmButton.setCompoundDrawables(null, null, null, null);
                ToastUtils.show(message);
                ForgetPasswordActivity.this.forgetBinding.confirmButton.setClickable(true);
            }
        };
        if (!TextUtils.isEmpty(email)) {
            AccountHttp accountHttp = accountManager.accountHttp;
            if (accountHttp != null) {
                // The request account is built from the stored account info, an empty string and
                // the manager's token and uuid. TokenSuccess wraps the callback and receives the
                // manager.
                accountHttp.forgetPassword(AccountManager.buildRequestAccount(UserProfile.accountInfo, "",
                        accountManager.token, accountManager.uuid), email,
                        new TokenSuccess(accountManager, callback));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forgetBinding = (InputBinding) dataBinding;
        AccountManager.getInstance();
        AccountBean account = UserProfile.accountInfo;
        String loginName = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("email")) {
            loginName = bundle.getString("email");
        }
        // Without a non-empty "email" extra, the logged-in account's email is used.
        if (TextUtils.isEmpty(loginName)) {
            loginName = account.email;

        }
        // Addresses ending in "@family.acc" are not pre-filled.
        if (loginName != null && !loginName.endsWith("@family.acc")) {
            forgetBinding.setText(loginName);
        }
        emailEdit = (EditText) findViewById(R.id.edt_email);
        setTitle(R.string.forget_password_title);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
