/*
 * First step of sign-up: collects an email and a password, checks them as the user types, and
 * enables the button once both fields hold text. Tapping the button validates again, fills the
 * working AccountBean and asks the server whether the email is already registered. The reply goes
 * to handleRegisterResult. That either stops on a duplicate, goes on to RegisterSecondActivity, or
 * registers directly when the launching Intent carried an account with an email. The draft account
 * is loaded from the local database at start and written back on every pause. Repeated network
 * failures open a dialog that lets the user continue offline.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.RegisteredResult;
import com.brirenia.control.customview.xpopupview.impl.BottomConfirmPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountDaoUtil;
import app.account.AccountManager;
import app.account.AccountQueryTask;
import app.account.AccountResultObserver;
import app.account.RegisterResultCallback;
import app.sync.callback.AccountBeanCallback;
import app.sync.callback.RequestCallback;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.util.AppUtils;
import app.settings.account.listener.RegisterCallback;

import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.BasePopupCallback;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.KeyboardUtils;

public class RegisterActivity extends BaseActivity {
    //email
    public EditText emailInput;
    public TextView emailTips;
    public ImageView agreeCheck;

    public ImageView agreeAgeCheck;
    //password
    public EditText passwordInput;
    public TextView passwordTips;
    public TextView noticeText;
    public Button registerButton;
    public AppUtils.Listener callback;

    public static final int initialIndex = 0;
    /**
     * Working copy of the account. It is filled from the database, edited by register(), and
     * persisted by saveAccount().
     */
    public AccountBean account = new AccountBean();
    /**
     * Set from the "account" extra. When it holds an email, the flow registers from here with its
     * profile fields instead of opening the second step.
     */
    public AccountBean initialAccount;

    //主程序是否需要刷新
    public boolean refreshMain = false;
    //邮箱判断有效性
    public boolean emailValid = false;
    //密码是否明文显示
    public boolean passwordVisible = false;
    public boolean passwordValid = false;
    public ImageButton passwordToggle;
    /**
     * True while a registration request is in flight. agreeAge ignores taps during that time.
     */
    public boolean registering = false;
    /**
     * Defaults to 1 unless the "subscribe" extra overrides it. register() copies it into the
     * account.
     */
    public int subscribe = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    public void agree(View view) {
        AppLogger.logInfo("agree", false);
        // Only the checkbox's selected state changes here; updateNextButton does not read it.
        agreeCheck.setSelected(!agreeCheck.isSelected());
        updateNextButton();
    }

    public void agreeAge(View view) {
        if (!registering) {
            agreeAgeCheck.setSelected(!agreeAgeCheck.isSelected());
            updateNextButton();
        }

    }

    @Override
    public String getPageName() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setTitleBarBackground(getResources().getColor(R.color.bg_main));

        emailInput = (EditText) findViewById(R.id.edt_email);
        agreeCheck = (ImageView) findViewById(R.id.img_square);
        agreeAgeCheck = (ImageView) findViewById(R.id.img_square_age);

        passwordInput = (EditText) findViewById(R.id.edt_password);
        TextView registerText = (TextView) findViewById(R.id.txt_agree);
        noticeText = (TextView) findViewById(R.id.txt_register_notice);
        noticeText.setText(getString(R.string.register_notice));
        registerButton = (Button) findViewById(R.id.btn_login);
        passwordToggle = (ImageButton) findViewById(R.id.btn_pwd_switch);
        emailTips = (TextView) findViewById(R.id.edt_email_tips);
        passwordTips = (TextView) findViewById(R.id.edt_password_tips);
        registerButton.setEnabled(false);

        // Requires the launching Intent to carry an extras Bundle, because getExtras() is
        // dereferenced without a null check.
        if (getIntent().getExtras().containsKey("account")) {
            initialAccount = getIntent().getExtras().getParcelable("account");
        }

        if (getIntent().getExtras().containsKey("subscribe")) {
            subscribe = getIntent().getExtras().getInt("subscribe");

        }

        // 邮箱编辑框内容变化的监听
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailValid = isEmailValid();
                updateNextButton();
                // The error tip appears only for a non-empty, invalid email while the field is
                // unfocused, as when the text is set by code from the database or initialAccount.
                // While the user types with focus, the tip is cleared.
                if (!emailValid && !emailInput.hasFocus() && !TextUtils.isEmpty(emailInput.getText().toString())) {
                    emailTips.setText(getString(R.string.email_error));
                } else {
                    emailTips.setText("");
                }
            }
        });

        //密码编辑框内容变化的监听
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the email watcher. The flag is recomputed on every edit, but the
                // tip is shown only for unfocused, non-empty text.
                passwordValid = AppUtils.validatePassword(RegisterActivity.this, passwordInput.getText().toString(), false);
                updateNextButton();
                if (!passwordValid && !passwordInput.hasFocus() && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordTips.setText(AppUtils.getPasswordError(RegisterActivity.this, passwordInput.getText().toString()));
                } else {
                    passwordTips.setText("");
                }
            }
        });

        //邮箱编辑框焦点变化的监听
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the text watcher, losing focus shows the error even for an empty field.
                if (!hasFocus && !isEmailValid()) {
                    emailTips.setText(getString(R.string.email_error));
                } else {
                    emailTips.setText("");
                }
            }
        });

        //密码焦点变化的监听
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Nothing clears the tip when focus returns; the password text watcher clears it
                // on the next valid or focused edit.
                if (!hasFocus && !AppUtils.validatePassword(RegisterActivity.this, passwordInput.getText().toString(), false)) {
                    passwordTips.setText(AppUtils.getPasswordError(RegisterActivity.this, passwordInput.getText().toString()));
                }
            }
        });
        //读取db中的账号信息
        AccountBeanCallback accountCallback = new AccountBeanCallback() {
            @Override
            public void onAccountLoaded(AccountBean result) {
                if (result != null) {
                    // The loaded record becomes the working account. Setting the email text fires
                    // the email watcher, which also refreshes the button state.
                    account.clone(result);
                    emailInput.setText(result.email);
                    emailValid = isEmailValid();
                }

            }
        };
        // The stored account is queried only when the database has been opened.
        if (AccountDaoUtil.database != null) {
            CommonUtil.subscribeAsync(new AccountQueryTask(), new AccountResultObserver(accountCallback));
        }


        if (callback == null) {
            callback = new AppUtils.Listener() {
            };
        }

        //密码输入类型默认密码框
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //默认密码框图标
        passwordToggle.setSelected(passwordVisible);

        if (initialAccount != null && !TextUtils.isEmpty(initialAccount.email)) {
            // A passed-in account's email fills the field. The button label switches to the
            // register text because this path finishes registration from this screen.
            emailInput.setText(initialAccount.email);
            registerButton.setText(getString(R.string.register));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.Listener callback = this.callback;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the draft on every pause, so leaving for another screen or the background keeps
        // what was typed.
        saveAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored record for the same email on return, so the working account reflects
        // anything saved while this screen was paused.
        if (account != null && !TextUtils.isEmpty(account.email)) {
            AccountDaoUtil.getAccount(account.email, new AccountBeanCallback() {
                @Override
                public void onAccountLoaded(AccountBean result) {
                    if (result != null) {
                        account.clone(result);
                    }
                }
            });
        }
    }


    //注册按钮
    public void register(View view) {
        hideKeyBoard(null);
        //判断邮箱是否有效
        if (!isEmailValid()) {
            emailTips.setText(getString(R.string.email_error));
            return;
        }
        //判断密码遇否有效
        if (!AppUtils.validatePassword(this, passwordInput.getText().toString(), false)) {
            passwordTips.setText(AppUtils.getPasswordError(this, passwordInput.getText().toString()));
            return;
        }
        String email = emailInput.getText().toString().trim();
        //邮箱不一样的时候，重置用户数据
        if (!email.equals(account.email)) {
            account.weight = 0;
            account.height = 0;
            account.birthday = "";
            account.gender = -1;
        }
        account.subscribe = subscribe;
        account.email = email;
        //密码md5
        account.password = AppUtils.md5(passwordInput.getText().toString().trim());

        //防连点
        registerButton.setClickable(false);
        //按键loading处理
        final Drawable loading = getResources().getDrawable(R.drawable.anim_loading);
        // setCompoundDrawables draws only with bounds already set, so the spinner is sized to 20dp
        // square first.
        loading.setBounds(0, 0, TimeFormatter.dpToPx(20.0F), TimeFormatter.dpToPx(20.0F));
        registerButton.setCompoundDrawables(loading, null, null, null);
        if (loading instanceof Animatable) {
            if (!((Animatable) loading).isRunning()) {
                ((Animatable) loading).start();
            } else {
                ((Animatable) loading).stop();
            }

        }
        registering = true;
        registerButton.setText(getString(R.string.waiting));
        //点击后锁定屏幕
        setIdleLock(true);

        AccountManager accountManager = AccountManager.getInstance();
        RequestCallback registeredCallback = new RequestCallback() {
            @Override
            public void onFail(int errCode, String errMsg) {
                registerButton.setText(getString(R.string.next));
                registering = false;
                registerButton.setClickable(true);
                setIdleLock(false);
                registerButton.setCompoundDrawables(null, null, null, null);
                // Failure routing. A code above 10000 opens the network dialog at once. Code 1308
                // always gets only a toast. Any other code gets a toast with "[code]" the first
                // time and the dialog once retryCount has reached 1.
                if (errCode > 10000) {
                    showNetworkError(errCode);
                } else {
                    boolean needNetworkWarning = errCode != 1308;
                    if (needNetworkWarning) {
                        if (retryCount >= 1) {
                            showNetworkError(errCode);
                        } else {
                            retryCount++;
                            ToastUtils.showWithGravity(TimeFormatter.getErrorMessage(errCode) + "[" + errCode + "]", 0, 16);
                        }
                    } else {
                        ToastUtils.showWithGravity(TimeFormatter.getErrorMessage(errCode) + "[" + errCode + "]", 0, 16);
                    }
                }
            }

            @Override
            public void onSuccess(Object t) {
                // Any success reply is cast to RegisteredResult and handled by the shared static
                // method that also serves the offline dialog.
                RegisteredResult rr = (RegisteredResult) t;
                handleRegisterResult(RegisterActivity.this, rr, false);
            }
        };
        if (!TextUtils.isEmpty(email)) {
            AccountHttp accountHttp = accountManager.accountHttp;
            if (accountHttp != null) {
                // Asks the server whether the email already exists. RegisterResultCallback passes
                // the outcome on to onSuccess or onFail above.
                accountHttp.isRegistered(email, new RegisterResultCallback(accountManager, registeredCallback), false);
            }
        }
    }

    /**
     * Counts toasts shown for failures below the dialog threshold, other than code 1308. Only the
     * first such failure is a toast; later ones open the dialog.
     */
    public int retryCount = 0;

    public void switchPwd(View view) {
        passwordVisible = !passwordVisible;
        passwordToggle.setSelected(passwordVisible);

        if (passwordVisible) {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
            // Changing the input type moves the cursor back to the start, so it is put back at the
            // end of any existing text.
            AppUtils.moveCursorToEnd(passwordInput);
        }
    }

    public final void saveAccount() {
        // Skipped once refreshMain is set, so the pause that follows navigation to the main screen
        // does not write the draft again.
        if (!refreshMain) {
            if (account == null) {
                account = new AccountBean();
            }
            if (TextUtils.isEmpty(account.uid)) {
                // An account without a server uid is stored with status -1.
                account.status = -1;
            }
            account.email = emailInput.getText().toString();
            // The field text is stored as typed here, without trimming.
            account.password = passwordInput.getText().toString();

            // Only an account with a well-formed email is written to the database.
            if (isEmailValid()) {
                AccountDaoUtil.saveAccount(account, true);
            }
        }
    }

    /**
     * 判断邮箱是否有效
     */
    public final boolean isEmailValid() {
        String email = emailInput.getText().toString();
        return StringUtils.isEmail(email);
    }

    public void hideKeyBoard(View view) {
        KeyboardUtils.hideKeyboard(emailInput);
        KeyboardUtils.hideKeyboard(passwordInput);
    }

    public final void showNetworkError(final int errCode) {
        // The error code is appended to the message in square brackets.
        String errorMessage = getString(R.string.network_error_confirm, AppUtils.concatStringIntString("[", errCode, "]"));
        final BottomConfirmPopupView askConfirmView = new BottomConfirmPopupView(this) {
            @Override
            public int getImplLayoutId() {
                return R.layout._xpopup_center_ask_skip_register_confirm;
            }
        };
        askConfirmView.title = "";
        askConfirmView.content = errorMessage;
        askConfirmView.cancelListener = null;
        askConfirmView.confirmListener = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Confirming continues without a server answer. The null result and the offline
                // flag send the flow down the offline branches of handleRegisterResult.
                handleRegisterResult(RegisterActivity.this, null, true);
            }
        };
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.autoDismiss = true;

        // Outside taps and the back key, which returns true below, do not close the dialog. The
        // user has to confirm or use the help icon.
        popupConfig.dismissOnTouchOutside = false;
        popupConfig.callback = new BasePopupCallback() {
            @Override
            public void onCreated() {
                // The help icon exists only once the popup has inflated its layout, so its
                // listener is attached in onCreated.
                View contentView = askConfirmView.getContentView();
                ImageView helpEntry = contentView.findViewById(R.id.iv_network_error_ask_skip_register_help);
                helpEntry.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick() {
                        AppUtils.openFeedbackHelp(RegisterActivity.this, true);
                        askConfirmView.dismiss();
                    }
                });
            }

            @Override
            public boolean onBackPressed() {
                return true;
            }
        };
        askConfirmView.popupConfig = popupConfig;
        // The dialog is shown only if it is not already on screen.
        if (!askConfirmView.isShow()) {
            askConfirmView.show();
        }
    }

    /**
     * Static handler shared by the server reply path (rr set, offline false) and the offline
     * dialog path (rr null, offline true). It decides the next step from the result and
     * initialAccount.
     */
    public static void handleRegisterResult(RegisterActivity activity, RegisteredResult rr, boolean offlineRegister) {
        AppLogger.logInfo(rr != null ? rr.toString() : "", false);
        // isRegistered == 1 means the email already exists. The user gets a toast and the button
        // returns to its idle state.
        if (rr != null && rr.isRegistered == 1) {
            ToastUtils.showWithGravity(activity.getString(R.string.fail_have_registed), 0, 16);
            activity.resetRegisterButton();
        } else {
            AccountBean initialAccount = activity.initialAccount;
            if (initialAccount != null && !TextUtils.isEmpty(initialAccount.email)) {
                if (rr == null) {
                    // Set before finishing so the saveAccount call in onPause is skipped for this
                    // exit to MainActivity.
                    activity.refreshMain = true;
                    ARouter.getInstance().build("/app/MainActivity").withBoolean("refresh", true).navigation();
                    activity.finish();
                    activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                } else {
                    activity.saveAccount();
                    AccountBean account = activity.account;
                    AccountBean source = activity.initialAccount;
                    // The server record is built from this screen's email and password plus the
                    // profile fields of the passed-in account, overriding the values register()
                    // cleared.
                    account.birthday = source.birthday;
                    account.height = source.height;
                    account.weight = source.weight;
                    account.gender = source.gender;
                    account.subscribe = source.subscribe;
                    AccountManager.getInstance().register(activity.account, false, new RegisterCallback(activity));
                }
            } else {
                activity.saveAccount();
                activity.resetRegisterButton();
                Bundle bundle = new Bundle();
                bundle.putParcelable("account", activity.account);
                bundle.putBoolean("is_offline", offlineRegister);
                // The second step receives the account as a Parcelable plus whether it was reached
                // offline.
                CommonUtil.startActivityWithBundle(activity, RegisterSecondActivity.class, false, bundle);
            }
        }
    }

    public final void resetRegisterButton() {
        // Restores the same idle state as the onFail handler: label, flag, clickability, idle lock
        // and no spinner.
        registerButton.setText(getString(R.string.next));
        registering = false;
        registerButton.setClickable(true);
        setIdleLock(false);
        registerButton.setCompoundDrawables(null, null, null, null);
    }

    public final void updateNextButton() {
        // Enabled whenever both fields hold text. Validity and the checkboxes are not consulted;
        // register() does the validation on tap.
        registerButton.setEnabled(!(TextUtils.isEmpty(emailInput.getText().toString()) || TextUtils.isEmpty(passwordInput.getText().toString())));
    }
}
