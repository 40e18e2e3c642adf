/*
 * Confirms the account password, then asks the server to delete the account. The submit button is
 * enabled only while the trimmed password field is non-empty. submit checks the password locally,
 * turns the button into a spinning "waiting" state, takes the idle lock and sends the logoff
 * request. One callback restores the button on either outcome; on success it also signs out the
 * device layer, resets cached scale user data and opens RegisterSuccessActivity with an
 * "is_logoff" flag.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.tencent.mmkv.MMKV;

import app.account.AccountLogoutSuccess;
import app.account.AccountManager;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.ui.widget.popup.util.KeyboardUtils;
import app.scale.connect.ScaleConnectHelper;
import app.scale.connect.ScaleUnbindCallback;
import app.sync.callback.RequestCallback;

public class LogoffPasswordActivity extends AccountBaseActivity {

    public HbButton submitButton;
    public EditText passwordInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passwordInput = findViewById(R.id.edt_password);
        submitButton = findViewById(R.id.btn_submit);
        setTitle(R.string.pwd_input);
        submitButton.setEnabled(false);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input keeps the button disabled, so "  " cannot be submitted.
                submitButton.setEnabled(!TextUtils.isEmpty(passwordInput.getText().toString().trim()));
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return false;
    }

    /**
     * Bound to the submit button; the clicked View is also used to hide the keyboard.
     */
    public void submit(View view) {
        String password = passwordInput.getText().toString();
        KeyboardUtils.hideKeyboard(view);
        // The untrimmed text is checked. A wrong password shows a toast and returns before any UI
        // state changes, so that path needs no cleanup.
        if (!TextUtils.isEmpty(password)) {
            String input = password;
            if (!AccountManager.getInstance().checkPassword(input)) {
                ToastUtils.show(getString(R.string.email_password_error));
                return;
            }
        }

        // setCompoundDrawables draws a drawable at its own bounds, so the spinner is sized to 20
        // dp square first; without bounds it would not appear.
        Drawable loading = getResources().getDrawable(R.drawable.anim_loading);
        loading.setBounds(0, 0, TimeFormatter.dpToPx(20.0F), TimeFormatter.dpToPx(20.0F));
        submitButton.setCompoundDrawables(loading, null, null, null);
        // Starts the animation if it is idle; if it is already running it is stopped instead.
        if (loading instanceof Animatable) {
            Animatable ani = ((Animatable) loading);
            if (!ani.isRunning()) {
                ani.start();
            } else {
                ani.stop();
            }
        }
        submitButton.setText(getString(R.string.waiting));
        // Held until one of the callback methods runs; both release it before restoring the
        // button.
        setIdleLock(true);
        AccountManager manager = AccountManager.getInstance();
        AccountBean currentAccount = account;
        RequestCallback<String> callback = new RequestCallback<String>() {

            @Override
            public void onSuccess(String data) {
                setIdleLock(false);
                submitButton.setText(getString(R.string.submit));
                submitButton.setEnabled(true);
                submitButton.setCompoundDrawables(null, null, null, null);
                // On success, device and scale state are reset before the next screen starts, and
                // the UUID is regenerated last, after finish().
                DeviceFacade.logout();
                AppLogger.logTagInfo("\u3010Scale\u3011", "************* 用户:注销账号了 ********************", false);
                // Clears the cached scale login user id by storing an empty string rather than
                // removing the key.
                MMKV.defaultMMKV().putString("scale_cache_login_user_id", "");
                AppUtils.saveTargetUserInfo(true);
                ScaleConnectHelper.bindCurrentDevice(new ScaleUnbindCallback());
                Bundle bundle = new Bundle();
                // Tells RegisterSuccessActivity it was reached from account deletion;
                // LetsfitInfo.logoffFlag records the same fact globally.
                bundle.putBoolean("is_logoff",true);
                LetsfitInfo.logoffFlag = true;
                CommonUtil.startActivityWithBundle(LogoffPasswordActivity.this, RegisterSuccessActivity.class, true, bundle);                finish();
                AccountManager.getInstance().regenerateUuid();
            }

            @Override
            public void onFail(int code, String message) {
                setIdleLock(false);
                submitButton.setText(getString(R.string.submit));
                submitButton.setEnabled(true);
                submitButton.setCompoundDrawables(null, null, null, null);
                ToastUtils.show(message);
            }
        };
        // If either the account or the HTTP client is null, no request is sent and neither
        // callback runs, so the button keeps its waiting state with the idle lock held.
        if (currentAccount != null) {
            AccountHttp accountHttp = manager.accountHttp;
            if (accountHttp != null) {
                accountHttp.logoff(new AccountLogoutSuccess(manager, currentAccount, callback));
            }
        }
    }
}
