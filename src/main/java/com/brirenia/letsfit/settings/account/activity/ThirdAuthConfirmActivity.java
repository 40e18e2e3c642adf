package com.brirenia.letsfit.settings.account.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brirenia.common.net.request.StravaHttp;
import com.brirenia.letsfit.settings.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.tencent.mmkv.MMKV;

import app.branodor.FitAuthHelper;
import app.device6.ToastUtils;
import app.settings.account.listener.ThirdAuthResultListener;
import app.ui.binding.NoticeSwitchItemBinding;
import app.util.AppUtils;

/**
 * 第三方应用授权确认: one app of the authorisation list (extra "kind": 1 Google Fit, 2 Strava), its switch
 * showing whether this account authorised it. Switching on asks the app's sign-in for this account:
 * Google's sign-in with the Fit write permissions (FitAuthHelper), or Strava's authorisation page, whose
 * code is traded for a token (StravaHttp, ThirdAuthResultListener); switching off forgets the
 * authorisation.
 */
public class ThirdAuthConfirmActivity extends AccountBaseActivity {
    /** FitAuthHelper's request code, also used for Google's sign-in. */
    public static final int REQUEST_GOOGLE_FIT = 10001;
    public static final int REQUEST_STRAVA = 10002;

    public NoticeSwitchItemBinding confirmBinding;
    public int kind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_app_auth_confirm;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = getIntent().getIntExtra("kind", 1);
        String name = kind == 1 ? "Google Fit" : "Strava";
        setTitle(name);
        confirmBinding = (NoticeSwitchItemBinding) dataBinding;
        confirmBinding.switchItem.setItemName(name);
        confirmBinding.descriptionText.setText(getString(kind == 1 ? R.string.third_auth_notice_fit : R.string.third_auth_notice_strava));
        confirmBinding.switchItem.setSwitchListener(checked -> {
            if (!checked) {
                MMKV.defaultMMKV().removeValueForKey("third_auth_" + kind + "_" + account.uid);
            } else if (kind == 1) {
                authorizeGoogleFit();
            } else {
                Uri page = Uri.parse(StravaHttp.getHost() + "oauth/mobile/authorize").buildUpon()
                        .appendQueryParameter("response_type", "code").appendQueryParameter("scope", "activity:write").build();
                startActivityForResult(new Intent(Intent.ACTION_VIEW, page), REQUEST_STRAVA);
            }
            // the switch shows what is stored until the sign-in answers
            updateAuthState(AppUtils.isAuthorized(account.uid, kind));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAuthState(AppUtils.isAuthorized(account.uid, kind));
    }

    /** Shows whether this account authorised the app. */
    public void updateAuthState(boolean authorized) {
        confirmBinding.setChecked(authorized);
    }

    /** Google's sign-in first, when no Google account is signed in; then the Fit permissions. */
    private void authorizeGoogleFit() {
        FitAuthHelper helper = new FitAuthHelper(this);
        GoogleSignInAccount google = GoogleSignIn.getLastSignedInAccount(this);
        if (google == null) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).addExtension(helper.options).build();
            startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_GOOGLE_FIT);
        } else if (GoogleSignIn.hasPermissions(google, helper.options)) {
            authorized(helper);
        } else {
            helper.requestAuthorization();
        }
    }

    private void authorized(FitAuthHelper helper) {
        helper.requestAuthorization();
        MMKV.defaultMMKV().encode("third_auth_1_" + account.uid, GoogleSignIn.getLastSignedInAccount(this).getEmail());
        updateAuthState(true);
        ToastUtils.show(getString(R.string.auth_success));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String code = data == null || data.getData() == null ? null : data.getData().getQueryParameter("code");
        if (requestCode == REQUEST_GOOGLE_FIT && resultCode == RESULT_OK && GoogleSignIn.getLastSignedInAccount(this) != null) {
            authorizeGoogleFit();
        } else if (requestCode == REQUEST_STRAVA && resultCode == RESULT_OK && code != null) {
            StravaHttp.getInstance().authToken(getString(R.string.strava_client_id), code, getString(R.string.strava_client_secret),
                    new ThirdAuthResultListener(this));
        } else if (requestCode == REQUEST_GOOGLE_FIT || requestCode == REQUEST_STRAVA) {
            // the user refused (or the sign-in could not be had)
            updateAuthState(false);
            ToastUtils.show(getString(R.string.auth_fail));
        }
    }
}
