package com.brirenia.letsfit.settings.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brirenia.letsfit.settings.R;

import app.ui.binding.ThirdPartyAuthBinding;
import app.util.AppUtils;

/**
 * 第三方应用授权: the settings' and More screen's "author_data" row opens it. It lists Google Fit
 * (kind 1) and Strava (kind 2) on the activity_third_app_auth layout, each row telling whether this
 * account has authorized the app (the token saved under AppUtils.isAuthorized's key) and opening its
 * authorisation.
 */
public class ThirdAppAuthActivity extends AccountBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_app_auth;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdPartyAuthBinding authBinding = (ThirdPartyAuthBinding) dataBinding;
        authBinding.googleFitAuth.setOnClickListener(v -> confirm(1));
        authBinding.stravaAuth.setOnClickListener(v -> confirm(2));
    }

    /** Opens the app's authorisation (ThirdAuthConfirmActivity). */
    private void confirm(int kind) {
        Intent intent = new Intent(this, ThirdAuthConfirmActivity.class);
        intent.putExtra("kind", kind);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.third_app_auth));
        ThirdPartyAuthBinding authBinding = (ThirdPartyAuthBinding) dataBinding;
        authBinding.googleFitAuth.setItemName("Google Fit");
        authBinding.stravaAuth.setItemName("Strava");
        // Re-read on each resume, so an authorization given meanwhile shows on return.
        String uid = account != null ? account.uid : "";
        authBinding.googleFitAuth.setItemDesc(getString(AppUtils.isAuthorized(uid, 1) ? R.string.third_auth_on : R.string.third_auth_off));
        authBinding.stravaAuth.setItemDesc(getString(AppUtils.isAuthorized(uid, 2) ? R.string.third_auth_on : R.string.third_auth_off));
    }

    @Override
    public String getPageName() {
        return null;
    }
}
