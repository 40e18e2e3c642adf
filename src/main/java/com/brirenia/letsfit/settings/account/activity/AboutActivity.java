package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.HbApplication;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountManager;
import app.account2.UserProfile;
import app.bootstrap.UrlConfig;
import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.log.AppLogger;
import app.ui.binding.PrivacyBinding;
import app.util.AppUtils;

import java.util.Date;

public class AboutActivity extends BaseActivity {

    public PrivacyBinding aboutBinding;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Time of the previous tap and the length of the current run of quick taps; both live only as
     * long as this activity instance.
     */
    public long lastBackClickTime = 0;
    public int backClickCount = 0;

    // five quick taps, each within 300 ms of the previous one, open the factory mode
    public void backDoor(View v) {
        // A tap more than 300 ms after the previous one resets the count to 0 rather than 1, so
        // the first tap of a burst is not counted. The count reaches 5 on the sixth tap, and each
        // further quick tap starts BackDoorActivity again because the count is not reset after
        // launching.
        if (System.currentTimeMillis() - lastBackClickTime < 300) {
            backClickCount++;
            if (backClickCount >= 5) {
                CommonUtil.startActivity(this, BackDoorActivity.class);
            }
        } else {
            backClickCount = 0;
        }
        lastBackClickTime = System.currentTimeMillis();
        AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString("backdoor:"), backClickCount, false);
    }

    public void enterNext(View view) {

        if(view.getId() == R.id.policy) {   //Privacy policy
            // Both links pass the same two keys, "url" and "title", and differ only in the address
            // and the string resource.
            Bundle data = new Bundle();
            data.putString("url", UrlConfig.getPrivacyPolicyUrl());
            data.putString("title", getString(R.string.policy));
            CommonUtil.startActivityWithBundle(this, WebViewActivity.class, false, data);
        } else if (view.getId() == R.id.terms_of_use) {  //Terms of Use
            Bundle data = new Bundle();
            data.putString("url", UrlConfig.getTermsUrl());
            data.putString("title", getString(R.string.terms_of_use));
            CommonUtil.startActivityWithBundle(this, WebViewActivity.class, false, data);
        } else if (view.getId() == R.id.revoke_agree) {  //Withdraw Consent
            popupDialog();
        }
    }

    private void popupDialog() {
        String leftTxt = getString(R.string.cancel);
        String rightTxt = getString(R.string.submit);
        // The popup has an empty title; cancelling does nothing, and only the confirm button sends
        // the request.
        DeviceDialogUtils.showPopup(this, "", getString(R.string.withdraw_consent_desc), leftTxt, new CancelCallback() {
            @Override
            public void onCancel() {

            }
        }, rightTxt, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                showWaitDialog();
                AccountHttp.getInstance().revokeagree(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        hideWaitDialog();
                        AppLogger.logInfo("revokeagree onSuccess" + data, false);
                        // Success tears down the session in this order: log out, clear logs for
                        // the current uid, require a fresh login, open LogoActivity, close this
                        // page, then regenerate the uuid.
                        AccountManager.getInstance().logout();
                        AppUtils.clearLogs(UserProfile.accountInfo.uid);
                        HbApplication.loginRequired = true;
                        CommonUtil.startActivityWithBundle(AboutActivity.this, LogoActivity.class, true, null);
                        finish();
                        AccountManager.getInstance().regenerateUuid();
                    }

                    @Override
                    public void onFail(int code) {
                        hideWaitDialog();
                        AppLogger.logInfo("revokeagree onFail " + code, false);
                        // The failure code is turned into a message for the toast, and the user
                        // stays logged in on this page.
                        ToastUtils.show(TimeFormatter.getErrorMessage(code));
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.app_about));

        // The cast requires the activity_about layout to produce a PrivacyBinding; any other
        // binding type throws ClassCastException here.
        aboutBinding = (PrivacyBinding) dataBinding;
        aboutBinding.setText(getString(R.string.version) + " " + CommonUtil.getAppVersionName());
        aboutBinding.copyrightText.setText(getResources().getString(R.string.copyright, DateUtils2.getYear(new Date())));
    }
}
