package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brirenia.letsfit.settings.R;

import app.ui.binding.AccountInfoBinding;

/**
 * Shows the account's email (the user info and family screens' "email" row), or its nickname when
 * opened with isEmail = false, where the name can be edited and saved, on the activity_user_mail layout.
 */
public class UserInfoEmailActivity extends AccountBaseActivity {

    public AccountInfoBinding mailBinding;
    public boolean isEmail = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_mail;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("isEmail")) {
            isEmail = extras.getBoolean("isEmail");
        }
        mailBinding = (AccountInfoBinding) dataBinding;
        setTitle(getString(isEmail ? R.string.user_email : R.string.user_name));
        mailBinding.title.setText(isEmail ? R.string.user_email : R.string.user_name);
        if (account != null) {
            mailBinding.emailPassword.setText(isEmail ? account.email : account.nickName);
        }
        // the email is only shown; the name is edited here and saved on the account, which the
        // profile screen uploads when it comes back (it compares the name it last showed)
        mailBinding.emailPassword.setEnabled(!isEmail);
        if (!isEmail) {
            setRightText(getString(R.string.save));
            getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = mailBinding.emailPassword.getText().toString().trim();
                    if (account != null && !TextUtils.isEmpty(name)) {
                        account.nickName = name;
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
