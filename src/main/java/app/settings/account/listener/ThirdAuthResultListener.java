/*
 * Handles a third-party authorization result: failure logs the error code and shows a failure
 * toast, while success with a non-empty access token saves the result as JSON under the account
 * uid, updates the activity's auth state and shows a success toast.
 */
package app.settings.account.listener;

import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.device6.ToastUtils;
import app.settings.account.store.AccountStore;
import app.util.AppUtils;
import com.brirenia.common.net.response.StravaAuthResult;
import com.google.gson.Gson;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.ThirdAuthConfirmActivity;
import app.ble.scan.DeviceHelper;

/**
 * 授权结果监听
 *
 */
public class ThirdAuthResultListener implements ResultCallback {
    public final ThirdAuthConfirmActivity activity;

    public ThirdAuthResultListener(ThirdAuthConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errorCode) {
        AppUtils.setFlagWithInt("授权 失败 errorCode=", errorCode, false);
        ToastUtils.show(activity.getString(R.string.auth_fail));
    }

    @Override
    public void onSuccess(Object data) {
        // Data of any other type throws ClassCastException here; null passes the cast and ends in
        // the failure toast below.
        StravaAuthResult authResult = (StravaAuthResult) data;
        DeviceHelper.logObject("授权成功",authResult,false);
        if (null != authResult && !TextUtils.isEmpty(authResult.getAccess_token())) {
            // The whole result is serialized and saved, not just the access token.
            AccountStore.saveAuthToken(activity.account.uid, new Gson().toJson(authResult));
            activity.updateAuthState(true);
            ToastUtils.show(activity.getString(R.string.auth_success));
        } else {
            ToastUtils.show(activity.getString(R.string.auth_fail));
        }
    }
}
