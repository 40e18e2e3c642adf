/*
 * Base for account screens: on creation it loads the current account into the public field and
 * closes the page when none is returned.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.ui.BaseActivity;

import app.account.AccountManager;
import app.log.AppLogger;

public abstract class AccountBaseActivity extends BaseActivity {
    public AccountBean account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        account = AccountManager.getInstance().getAccountInfo();
        // finish() does not return early, so subclass onCreate code still runs with account null.
        if (account == null) {
            AppLogger.logInfo("account is null", false);
            finish();
        }
    }

}
