/*
 * A consent gate shown before login or registration: the user ticks a terms box and an age box,
 * and only then can the main button be pressed. Intent extras choose login or register mode,
 * whether back is allowed, and an account to pass on. Register mode also shows a
 * message-subscription row. The toggle handlers flip the selected state of their boxes and re-run
 * updateLoginButton. login() then opens LoginActivity, or opens RegisterActivity with the account
 * and a subscription flag. Both the title-bar back button and the system back key go through
 * exitPage.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.bootstrap.UrlConfig;

/**
 * 登录/注册界面
 */
public class LawActivity extends BaseActivity {
    public TextView agreeText;
    public ImageView agreeSquare;
    public ImageView agreeAgeSquare;
    public Button loginButton;

    /**
     * 是否展示登录界面
     */
    public boolean isLogin = true;
    /**
     * Account taken from the "account" extra and handed to RegisterActivity unchanged in register
     * mode; it stays null when the extra is absent.
     */
    public AccountBean account;
    /**
     * 是否可以返回上一界面
     */
    public boolean canBack = false;
    public LinearLayout termOfMessageLayout;
    public ImageView agreeMessageSquare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_law;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Extras are read without a null check, so the starting intent must carry an extras
        // bundle; each key is optional and falls back to the field's initial value.
        if (getIntent().getExtras().containsKey("isLogin")) {
            isLogin = getIntent().getExtras().getBoolean("isLogin");
        }
        if (getIntent().getExtras().containsKey("can_back")) {
            canBack = getIntent().getExtras().getBoolean("can_back");
        }

        if (getIntent().getExtras().containsKey("account")) {
            account = getIntent().getExtras().getParcelable("account");
        }
        termOfMessageLayout = findViewById(R.id.layout_term_of_message);
        if (isLogin) {
            setTitle(getString(R.string.login));
            // INVISIBLE rather than GONE keeps the subscription row's space in the layout while
            // hiding it in login mode.
            termOfMessageLayout.setVisibility(View.INVISIBLE);
        } else {
            setTitle(getString(R.string.register));
            termOfMessageLayout.setVisibility(View.VISIBLE);
        }

        agreeText = findViewById(R.id.txt_agree);
        agreeSquare = findViewById(R.id.img_square);
        TextView ageText = findViewById(R.id.txt_age);
        agreeAgeSquare = findViewById(R.id.img_square_age);

        agreeMessageSquare = findViewById(R.id.img_square_message);
        // The subscription box starts ticked, so a user who leaves it alone registers with
        // subscribe = 1.
        agreeMessageSquare.setSelected(true);

        loginButton = findViewById(R.id.btn_login);
        // Stays disabled until updateLoginButton sees both the terms and age boxes selected.
        loginButton.setEnabled(false);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        agreeText.setMovementMethod(null);
    }

    /**
     * Opens the privacy policy in WebViewActivity, passing the page URL and title under "url" and
     * "title"; termOfUse does the same for the terms page.
     */
    public void privacy(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConfig.getPrivacyPolicyUrl());
        bundle.putString("title", getString(R.string.policy));
        CommonUtil.startActivityWithBundle(LawActivity.this, WebViewActivity.class, false, bundle);
    }

    public void termOfUse(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", UrlConfig.getTermsUrl());
        bundle.putString("title", getString(R.string.terms_of_use));
        CommonUtil.startActivityWithBundle(LawActivity.this, WebViewActivity.class, false, bundle);
    }

    public void agree(View view) {
        agreeSquare.setSelected(!agreeSquare.isSelected());
        updateLoginButton();
    }

    public void agreeAge(View view) {
        agreeAgeSquare.setSelected(!agreeAgeSquare.isSelected());
        updateLoginButton();
    }

    public final void updateLoginButton() {
        // Only the terms and age boxes gate the button; the subscription box does not. For
        // example, terms ticked and age unticked leaves it disabled.
        loginButton.setEnabled(agreeSquare.isSelected() && agreeAgeSquare.isSelected());
    }


    public void agreeMessage(View view) {
        agreeMessageSquare.setSelected(!agreeMessageSquare.isSelected());
    }

    public void login(View view) {
        if (isLogin) {
            CommonUtil.startActivity(this, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("account", account);
            // The subscription choice travels as an int: 1 when the box is selected, 0 otherwise.
            bundle.putInt("subscribe", agreeMessageSquare.isSelected() ? 1 : 0);
            CommonUtil.startActivityWithBundle(this, RegisterActivity.class, false, bundle);
        }
    }

    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * With canBack false, leaving this screen means returning to LogoActivity. With canBack true,
     * leaving uses the normal back handling instead.
     */
    public final void exitPage() {
        if (!canBack) {
            Activity activity = AppActivityTracker.getInstance().getCurrentActivity();
            // A null current activity from the tracker is treated like any activity other than
            // LogoActivity, so LogoActivity is started.
            if (activity == null || !(activity instanceof LogoActivity)) {
                CommonUtil.startActivityWithBundle(this, LogoActivity.class, true, null);
            }
            finish();
        } else {
            // Calls the superclass directly, because this class's own onBackPressed routes back
            // into exitPage and would loop.
            super.onBackPressed();
        }
    }

}
