/*
 * Deletes the account as soon as the screen is created, with no confirmation step, and is marked
 * deprecated. It reads the current account from UserProfile and finishes at once if there is none;
 * otherwise it sends the logoff request while showing a progress view without its center text.
 * Success signs out the device layer, opens LogoActivity and regenerates the UUID; failure shows
 * the server message and closes the screen.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.RoundProgressView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountLogoutSuccess;
import app.account.AccountManager;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.sync.callback.RequestCallback;

@Deprecated
public class LogoffSubmitActivity extends BaseActivity {


    public RoundProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_submit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = findViewById(R.id.img_icon);
        TextView centerText = progressView.centerText;
        if (centerText != null) {
            centerText.setVisibility(View.GONE);
        }
        AccountManager.getInstance();
        // A null account is logged and the screen closes before any request is built.
        AccountBean account = UserProfile.accountInfo;
        if (account == null) {
            AppLogger.logInfo("account is null", false);
            finish();
            return;
        }
        AccountManager manager = AccountManager.getInstance();
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DeviceFacade.logout();
                // LogoActivity is started before finish(), and the UUID is regenerated after both.
                CommonUtil.startActivityWithBundle(LogoffSubmitActivity.this, LogoActivity.class, true, null);
                finish();
                AccountManager.getInstance().regenerateUuid();
            }
            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
                finish();
            }
        };
        AccountHttp accountHttp = manager.accountHttp;
        // With no HTTP client no request is sent and neither callback runs, so the screen stays
        // open, and back cannot close it.
        if (accountHttp != null) {
            accountHttp.logoff(new AccountLogoutSuccess(manager, account, callback));
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Left empty so the user cannot leave while the logoff request is pending.
     */
    @Override
    public void onBackPressed() {
        // forbid
    }
}
