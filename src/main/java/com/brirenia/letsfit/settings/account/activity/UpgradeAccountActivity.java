/*
 * Turns the family sub-account in use into an account of its own by sending an email and a
 * password. The submit (secondary) button follows the `agreed` flag through updateButtonState,
 * which runs once at the end of onCreate while agreed is still false, so submit starts disabled.
 * Submitting checks the email format and then calls FamilyHttp.upgradeAccount with the email, the
 * password and the `subscribe` extra. On success, a popup about the verification mail is shown,
 * and both of its listeners receive this activity. The primary button, hidden at creation, ends
 * the session and opens login.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.common.net.request.FamilyHttp;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.settings.R;

import app.account.AccountManager;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.settings.account.listener.UpgradeAccountCancelListener;
import app.settings.account.listener.UpgradeAccountTextWatcher;
import app.settings.account.listener.VerificationCountdownListener;
import app.ui.binding.InputFormBaseBinding;
import io.reactivex.disposables.Disposable;

/**
 * Upgrades the family sub-account in use to an account of its own: an email and a password are sent
 * (FamilyHttp.upgradeAccount); after the verification mail the user logs in with them.
 */
public class UpgradeAccountActivity extends AccountBaseActivity {

    /**
     * Cast from the base class's dataBinding in onCreate, so it is null before onCreate runs.
     */
    public InputFormBaseBinding binding;
    /** True while the password is valid (UpgradeAccountTextWatcher). */
    public boolean agreed = false;
    /**
     * Disposed in onDestroy when it is non-null; nothing in onCreate assigns it.
     */
    public Disposable disposable;
    /**
     * Sent as text to upgradeAccount, so 0 goes out as "0". It stays 1 when the screen is opened
     * without extras or without the key.
     */
    public int subscribe = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_account;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.upgrade_msg_upgrade_now));
        // dataBinding is available because usesDataBinding returns true.
        binding = (InputFormBaseBinding) dataBinding;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subscribe = extras.getInt("subscribe", 1);
        }
        // Only the submit path is visible at first; the log-in handler below is attached even
        // while the button is hidden.
        binding.primaryButton.setVisibility(View.GONE);
        binding.inputField.addTextChangedListener(new UpgradeAccountTextWatcher(this));
        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sub-account's session ends; the user logs in with the new account.
                AccountManager.getInstance().logout();
                HbApplication.loginRequired = true;
                // finish() removes this form, so Back from the login screen does not return to a
                // form whose session has ended.
                CommonUtil.startActivityWithBundle(UpgradeAccountActivity.this, LoginActivity.class, true, null);
                finish();
            }
        });
        updateButtonState();
    }

    public void updateButtonState() {
        binding.secondaryButton.setEnabled(agreed);
    }

    public void upgrade() {
        String email = binding.itemRow.getEditText().trim();
        // A malformed email stops here with a toast, before any request is made.
        if (!StringUtils.isEmail(email)) {
            ToastUtils.show(getString(R.string.email_error));
            return;
        }
        // The password is sent exactly as typed, without trimming.
        FamilyHttp.getInstance().upgradeAccount(email, binding.inputField.getText().toString(), String.valueOf(subscribe), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DeviceDialogUtils.showPopup(UpgradeAccountActivity.this, getString(R.string.email_sent), getString(R.string.go_to_verify_email_tips),
                        getString(R.string.get_it), new UpgradeAccountCancelListener(UpgradeAccountActivity.this), getString(R.string.cancel),
                        new VerificationCountdownListener(UpgradeAccountActivity.this));
            }

            @Override
            public void onFail(int code) {
                // The failure code is turned into a message; the form stays open with its input,
                // so the user can submit again.
                ToastUtils.show(TimeFormatter.getErrorMessage(code));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where nothing has set disposable.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
