/*
 * First step of account deletion: it shows the current account through data binding and moves on
 * to the password step.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import app.ui.binding.BaseAccountBinding;

/**
 * 注销账号的第一步页面，主要内容：
 * 1.显示账号信息
 * 2.选择跳转下一步
 */
public class LogoffActivity extends AccountBaseActivity {

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    public BaseAccountBinding binding42;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.logoff));
        // The base class's dataBinding is cast to BaseAccountBinding, so this relies on
        // usesDataBinding() returning true and on the layout producing that binding type. The
        // account shown is the inherited account field.
        binding42 = (BaseAccountBinding) dataBinding;
        binding42.setAccount(account);
        binding42.emailItem.setBackground(getResources().getDrawable(R.drawable.health_card_shape, null));
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Starts LogoffPasswordActivity plainly, with no extras passed.
     */
    public void logoff(View view) {
        String email = account.email;
        CommonUtil.startActivity(this, LogoffPasswordActivity.class);
    }
}
