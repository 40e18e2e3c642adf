/*
 * Email and password sign-in screen. Text watchers and a focus listener keep emailValid,
 * passwordFilled and the inline tip texts in step with the input. The login button is enabled
 * whenever both fields hold text. login() validates the fields, switches the button to a loading
 * state, sets loggingIn and the idle lock, and calls AccountManager.loginInternal. On success it
 * stores an encrypted password digest and routes the user by the result: a recover popup, the
 * second registration step, the main screen or the unbound-device screen. On failure it restores
 * the button and picks a dialog or toast by error code. While loggingIn is set, the agree,
 * agreeAge and forget handlers do nothing, and onResume keeps the idle lock.
 */
package com.brirenia.letsfit.settings.account.activity;

import app.device.dial.AppHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.LoginResult;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.NotBindActivity;
import com.tencent.mmkv.MMKV;

import app.account.AccountDaoUtil;
import app.account.FamilyAccountDaoUtil;
import app.account.AccountManager;
import app.sync.callback.AccountBeanCallback;
import app.sync.callback.RequestCallback;
import app.ble.log.Logger;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.KeyboardUtils;
import app.util.AppUtils;
import app.settings.account.listener.LoginCallbackListener;
import app.settings.account.listener.LoginCancelListener;
import app.settings.account.listener.MailChangeCancelListener;
import app.settings.account.listener.LoginConfirmListener;

/**
 * 登录页面，登录成功后的跳转：
 * 一、账号处于注销状态，弹窗询问是否恢复
 * 二、资料不完整（身高、体重或生日缺失），跳转到二次注册界面
 * 三、否则已绑定设备时跳转到首页，未绑定时跳转到未绑定设备界面
 */
@Route(path = "/settings/login")
public class LoginActivity extends BaseActivity {


    public ImageView agreeSquare;
    public ImageView agreeAgeSquare;
    public EditText emailEdit;
    public EditText passwordEdit;
    public Button loginButton;
    public TextView emailTips;
    public TextView passwordTips;
    /**
     * Account already held by AccountManager, read once in onCreate to prefill the email field.
     */
    public AccountBean cachedAccount;
    // 密码的显示/隐藏的按钮
    public ImageButton pwdSwitchButton;

    /**
     * Refreshed from isEmailValid() on each email edit and after the prefill; login() checks the
     * email again on its own.
     */
    public boolean emailValid = false;
    public boolean passwordFilled = false;
    public boolean passwordVisible = false;
    /**
     * True from the moment a request is sent until either callback runs; guards agree, agreeAge
     * and forget, and keeps onResume from releasing the idle lock.
     */
    public boolean loggingIn = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitleBarBackground(getResources().getColor(R.color.bg_main));

        cachedAccount = AccountManager.getInstance().getAccountInfo();

        TextView agreeText = findViewById(R.id.txt_agree);
        agreeSquare = findViewById(R.id.img_square);
        TextView ageText = findViewById(R.id.txt_age);
        agreeAgeSquare = findViewById(R.id.img_square_age);
        emailEdit = findViewById(R.id.edt_email);
        passwordEdit = findViewById(R.id.edt_password);
        loginButton = findViewById(R.id.btn_login);
        pwdSwitchButton = findViewById(R.id.btn_pwd_switch);
        emailTips = findViewById(R.id.edt_email_tips);
        passwordTips = findViewById(R.id.edt_password_tips);

        // Starts disabled; updateLoginEnabled turns it on once both fields contain text.
        loginButton.setEnabled(false);

        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailValid = isEmailValid();
                updateLoginEnabled();
                // The error shows only for non-empty invalid text in a field without focus, such
                // as a programmatic setText. While the user types, the field has focus, so the tip
                // is cleared instead.
                if (!emailValid && !emailEdit.hasFocus() && !TextUtils.isEmpty(emailEdit.getText().toString())) {
                    emailTips.setText(getString(R.string.email_error));
                } else {
                    emailTips.setText("");
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 密码不为空即清除密码错误的提示
                passwordFilled = !TextUtils.isEmpty(passwordEdit.getText().toString().trim());
                updateLoginEnabled();
                // This watcher only clears the password tip; login() is what sets it.
                if (passwordFilled) {
                    passwordTips.setText("");
                }
            }
        });


        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus validates the email and, unlike the text watcher, does not skip
                // empty text; gaining focus always clears the tip.
                if (!hasFocus) {
                    if (!isEmailValid()) {
                        emailTips.setText(getString(R.string.email_error));
                    } else {
                        emailTips.setText("");
                    }
                } else {
                    emailTips.setText("");
                }
            }
        });

        if (cachedAccount != null) {
            // Family accounts are not prefilled with the stored email, but emailValid is still
            // recomputed from whatever the field holds.
            if (!FamilyAccountDaoUtil.isFamilyAccount()) {
                emailEdit.setText(cachedAccount.email);
                // Puts the cursor after the prefilled address.
                emailEdit.setSelection(cachedAccount.email.length());
            }

            emailValid = isEmailValid();
        }

        // The password starts masked, matching passwordVisible = false and the unselected toggle
        // button.
        int pwdInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordEdit.setInputType(pwdInputType);
        pwdSwitchButton.setSelected(passwordVisible);

        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    public final boolean isEmailValid() {
        String email = emailEdit.getText().toString();
        return StringUtils.isValidEmail(email);
    }

    /**
     * Flips between masked and visible password input; the toggle's selected state mirrors
     * passwordVisible.
     */
    public void switchPwd(View view) {
        passwordVisible = !passwordVisible;
        pwdSwitchButton.setSelected(passwordVisible);

        if (passwordVisible) {
            int pwdInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            passwordEdit.setInputType(pwdInputType);
        } else {
            int pwdInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            passwordEdit.setInputType(pwdInputType);
        }

        // 切换输入类型后将光标移到末尾
        if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }
    }

    /**
     * If the tracker reports LawActivity as the current activity, this screen just finishes.
     * Otherwise it starts LogoActivity, unless that is already current, and then finishes. The
     * title-bar button and the system back key both end up here.
     */
    public final void goBack() {
        Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof LawActivity) {
            finish();
            return;
        }
        if (activity == null || !(activity instanceof LogoActivity)) {
            CommonUtil.startActivityWithBundle(this, LogoActivity.class, true, null);
        }
        finish();
    }


    @Override
    public String getPageName() {
        return null;
    }

    public final void updateLoginEnabled() {
        // Uses raw, untrimmed text. A password of only spaces therefore enables the button, and
        // login() then trims it and shows the password error. Email format and the agreement boxes
        // are not consulted here.
        loginButton.setEnabled(!TextUtils.isEmpty(emailEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString()));
    }

    /**
     * Ignored while a login request is pending; otherwise flips the terms box and re-runs
     * updateLoginEnabled.
     */
    public void agree(View view) {
        if (loggingIn) {
            return;
        }
        agreeSquare.setSelected(!agreeSquare.isSelected());
        updateLoginEnabled();
    }

    public void agreeAge(View view) {
        if (loggingIn) {
            return;
        }
        agreeAgeSquare.setSelected(!agreeAgeSquare.isSelected());
        updateLoginEnabled();
    }

    public void forget(View view) {
        if (loggingIn) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ForgetPasswordActivity.class);
        // Passes the trimmed email to ForgetPasswordActivity under "email".
        intent.putExtra("email", emailEdit.getEditableText().toString().trim());
        CommonUtil.startActivityWithAnim(this, intent);
    }

    public void hideKeyBoard(View view) {
        KeyboardUtils.hideKeyboard(emailEdit);
        KeyboardUtils.hideKeyboard(passwordEdit);
    }

    public void login(View view) {
        hideKeyBoard(null);
        // Checks run in order, email format first and then the trimmed password. The first failure
        // sets its tip and returns before anything is sent.
        if (!isEmailValid()) {
            emailTips.setText(getString(R.string.email_error));
            return;
        }

        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            passwordTips.setText(getString(R.string.password_error));
            return;
        }

        AccountBean bean = new AccountBean();
        bean.email = emailEdit.getText().toString().trim();
        bean.password = passwordEdit.getText().toString().trim();

        // From here the button shows a loading drawable and the waiting text. setClickable(false)
        // blocks repeat taps until one of the callbacks restores it.
        loginButton.setClickable(false);
        Drawable animDraw = getResources().getDrawable(R.drawable.anim_loading);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly to
        // a 20dp square converted to pixels.
        animDraw .setBounds(0, 0, TimeFormatter.dpToPx(20.0F), TimeFormatter.dpToPx(20.0F));
        loginButton.setCompoundDrawables(animDraw, null, null, null);
        if (animDraw instanceof Animatable) {
            if (!((Animatable) animDraw).isRunning()) {
                ((Animatable) animDraw).start();
            } else {
                ((Animatable) animDraw).stop();
            }
        }
        loggingIn = true;
        loginButton.setText(getString(R.string.waiting));
        // Held until a callback releases it, or until onResume runs with no request pending.
        setIdleLock(true);

        Logger.logInfo("LoginActivity click login,email:" + bean.email, false);

        // The trimmed password, captured for the success callback, which stores only its encrypted
        // MD5 digest.
        String password = bean.password;
        AccountManager.getInstance().loginInternal(0, bean, false, true, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                LoginResult loginResult = (LoginResult) response;
                // Writes the encrypted MD5 of the password under "hb_password" and resets
                // "is_has_close_email_tips" to false in the default MMKV store.
                MMKV.defaultMMKV().putString("hb_password", AppUtils.encrypt(AppUtils.md5(password)));
                MMKV.defaultMMKV().putBoolean("is_has_close_email_tips", false);
                loginButton.setText(getString(R.string.login));
                loggingIn = false;

                // Tells a registered readyCallback, if there is one, that login succeeded.
                if (AccountManager.getInstance().readyCallback != null) {
                    AccountManager.getInstance().readyCallback.onResult(true);
                }

                loginButton.setClickable(true);
                loginButton.setCompoundDrawables(null, null, null, null);
                // The state check runs before the profile check. An account with state 2 therefore
                // gets the recover popup even if its height, weight or birthday is missing.
                if (loginResult != null && loginResult.state == 2) {
                    setIdleLock(false);
                    DeviceDialogUtils.showPopup(LoginActivity.this, getString(R.string.logoff_desc), getString(R.string.logoff_desc_title), getString(R.string.recover_not), new LoginCancelListener(LoginActivity.this), getString(R.string.recover), new LoginCallbackListener(LoginActivity.this));
                } else if (loginResult != null && (loginResult.height <= 0 || loginResult.weight <= 0 || TextUtils.isEmpty(loginResult.birthday))) {
                    // Any of height <= 0, weight <= 0 or an empty birthday leads to
                    // RegisterSecondActivity with is_register false. For example, height 170 with
                    // weight 0 goes here.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("account", AccountManager.getInstance().getAccountInfo());
                    bundle.putBoolean("is_register", false);
                    CommonUtil.startActivityWithBundle(LoginActivity.this, RegisterSecondActivity.class, false, bundle);
                } else {
                    // With a complete profile, a health data download is scheduled first, and then
                    // the next screen is chosen by whether a device is bound.
                    AccountManager.getInstance().scheduleHealthDataDownload(1, true);
                    if (AppHelper.hasBoundDevice()) {
                        // The router takes the enter and exit animations directly (its options type is the old support one).
                        ARouter.getInstance().build("/app/MainActivity").withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity).navigation(LoginActivity.this);
                        // Asks the tracker to finish all activities and then finishes this one as
                        // well.
                        AppActivityTracker.getInstance().finishAll();
                        finish();
                    } else {
                        CommonUtil.startActivityWithBundle(LoginActivity.this, NotBindActivity.class, true, null);
                        finish();
                        // overridePendingTransition is called right after finish, so the slide
                        // animation applies to this exit.
                        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                    }
                }
            }

            @Override
            public void onFail(final int code, final String msg) {

                // Every failure branch starts the same way: the button is restored, loggingIn is
                // cleared and the idle lock is released. Only then is a response chosen by code.
                loginButton.setClickable(true);
                loginButton.setCompoundDrawables(null, null, null, null);
                loginButton.setText(getString(R.string.login));
                loggingIn = false;
                setIdleLock(false);
                if (code == 1327) {
                    Logger.logInfo("邮箱变更中，需要去邮箱确认", false);
                    // Code 1327 is logged as an email change that still needs confirming in the
                    // mailbox. It shows a two-option dialog whose listener objects hold this
                    // activity.
                    DeviceDialogUtils.showPopupWithOption(LoginActivity.this, "", getString(R.string.notification_mail_text_second), getString(R.string.cancel), new MailChangeCancelListener(LoginActivity.this), getString(R.string.get_it), new LoginConfirmListener(LoginActivity.this), true);
                } else if (code == 1404) {
                    // Code 1404 shows the logoff and recover dialog. Choosing recover calls
                    // cancelLogoff, and on success runs login(null) again with the current field
                    // contents. A failed cancel only toasts the server message.
                    DeviceDialogUtils.showPopup(LoginActivity.this, getString(R.string.logoff_desc), getString(R.string.logoff_desc_title), getString(R.string.recover_not), new CancelCallback() {
                        @Override
                        public void onCancel() {
                        }
                    }, getString(R.string.recover), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            AccountManager.getInstance().cancelLogoff(new RequestCallback<String>() {
                                @Override
                                public void onSuccess(final String response) {
                                    login(null);
                                }

                                @Override
                                public void onFail(final int code, final String msg) {
                                    ToastUtils.showWithGravity(msg, 0, Gravity.CENTER_VERTICAL);
                                }
                            });
                        }
                    });
                } else if (code > 10000) {
                    // Codes above 10000 show a bottom popup built on the ask-skip-register layout.
                    // It has no cancel button, outside taps are configured not to dismiss it, and
                    // its back callback returns true.
                    BottomConfirmPopupView popup = new BottomConfirmPopupView(LoginActivity.this) {
                        @Override
                        public int getImplLayoutId() {
                            return R.layout._xpopup_center_ask_skip_register_confirm;
                        }
                    };
                    String serverError = getString(R.string.server_error);
                    popup.title = "";
                    popup.content = serverError;
                    popup.confirmText = getString(R.string.get_it);
                    popup.isHideCancel = true;
                    ConfirmCallback confirmCallback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                        }
                    };
                    popup.cancelListener = null;
                    popup.confirmListener = confirmCallback;
                    PopupConfig config = new PopupConfig();
                    config.autoDismiss = true;
                    config.dismissOnTouchOutside = Boolean.FALSE;
                    config.callback = new BasePopupCallback() {
                        @Override
                        public boolean onBackPressed() {
                            return true;
                        }

                        @Override
                        public void onShow() {
                            // The help icon is looked up in onShow, once the popup's content view
                            // is available. It loads the stored account for the typed email. If
                            // that account has a uid, it opens in-app feedback with that uid;
                            // otherwise it opens the generic feedback help. The popup is dismissed
                            // either way.
                            ImageView btnHelp = popup.getContentView().findViewById(R.id.iv_network_error_ask_skip_register_help);
                            btnHelp.setOnClickListener(new ThrottledClickListener() {
                                @Override
                                public void onThrottledClick() {
                                    AccountDaoUtil.getAccount(emailEdit.getText().toString(), new AccountBeanCallback() {
                                        @Override
                                        public void onAccountLoaded(AccountBean accountBean) {
                                            if (accountBean != null && !TextUtils.isEmpty(accountBean.uid)) {
                                                String uid = accountBean.uid;
                                                Intent intent = new Intent(LoginActivity.this, FeedbackHelpOnAPPActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("show_zoho", true);
                                                bundle.putString("user_id", uid);
                                                intent.putExtras(bundle);
                                                CommonUtil.startActivityWithAnim(LoginActivity.this, intent);
                                            } else {
                                                AppUtils.openFeedbackHelp(LoginActivity.this, true);
                                            }
                                            popup.dismiss();
                                        }
                                    });
                                }
                            });
                        }
                    };
                    boolean isCenterPopup = (Object) popup instanceof CenterPopupView;
                    popup.popupConfig = config;
                    if (!popup.isShowing()) {
                        popup.show();
                    }
                } else {
                    // Any other code is toasted as the message followed by the bracketed code,
                    // e.g. "Bad request" with code 400 shows "Bad request[400]".
                    ToastUtils.showWithGravity(msg + "[" + code + "]", 0, Gravity.CENTER_VERTICAL);
                }
            }
        });
    }

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen releases the idle lock, except while a login request is still
        // pending.
        if (!loggingIn) {
            setIdleLock(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
