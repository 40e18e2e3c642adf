/*
 * Handles the server's reply to an account-deletion request. On success it deletes the local rows
 * for the account's email on an IO thread and blanks the stored login values in MMKV. It then
 * resets the in-memory profile and token, saves the reset profile, and reports to the caller. On
 * failure it only forwards the code with a readable message.
 */
package app.account;

import android.text.TextUtils;

import com.brirenia.common.net.request.AccountBean;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.sync.callback.RequestCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注销账号
 */
public class AccountLogoutSuccess implements ResultCallback {

    public final AccountManager accountManager;
    public final AccountBean account;
    public final RequestCallback callback;

    public AccountLogoutSuccess(AccountManager accountManager, AccountBean account, RequestCallback callback) {
        this.accountManager = accountManager;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void onFail(int code) {
        if (callback != null) {
            callback.onFail(code, TimeFormatter.getErrorMessage(code));
        }
    }

    @Override
    public void onSuccess(Object o) {
        String data = (String) o;
        //删除当前的账号信息
        String email = account.email;
        if (!TextUtils.isEmpty(email)) {
            AppLogger.logInfo("AccountDaoUtil delete:" + email, false);
            AccountDeleteTask task = new AccountDeleteTask(email);
            // Fire-and-forget: the delete runs in the background, and the steps below do not wait
            // for it to finish.
            Observable.create(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        //清空当前的token
        MMKV.defaultMMKV().putString("hb_email", "");
        MMKV.defaultMMKV().putString("hb_password", "");
        MMKV.defaultMMKV().putString("hb_token", "");
        MMKV mmkv = MMKV.defaultMMKV();
        AccountBean current = UserProfile.accountInfo;
        // The per-account "_hb_update" key is built from the profile's email, so this write must
        // come before the profile is reset on the next line.
        mmkv.putString(current.email + "_hb_update", "");
        current.clone(new AccountBean(), true);
        accountManager.token = "";
        accountManager.saveAccountInfo(current);
        AppLogger.logInfo(data, false);
        //清空成功
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
