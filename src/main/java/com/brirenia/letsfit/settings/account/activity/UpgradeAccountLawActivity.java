package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import app.common.CommonUtil;

/**
 * The terms page before a family sub-account (13 or older) becomes an account of its own: the
 * register form of LawActivity, going on to UpgradeAccountActivity instead of RegisterActivity.
 */
public class UpgradeAccountLawActivity extends LawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // LawActivity reads these extras; user info opens this page without any.
        getIntent().putExtra("isLogin", false);
        getIntent().putExtra("can_back", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void login(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("subscribe", agreeMessageSquare.isSelected() ? 1 : 0);
        CommonUtil.startActivityWithBundle(this, UpgradeAccountActivity.class, true, bundle);
    }
}
