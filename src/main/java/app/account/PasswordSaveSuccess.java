/*
 * When the server accepts a new password, stores the output of AppUtils.encrypt for it in MMKV
 * under "hb_password", then passes the response to the caller. A failure only forwards the code
 * with its message and leaves the stored value unchanged.
 */
package app.account;

import com.tencent.mmkv.MMKV;

import app.callback2.ResultCallback;
import app.util.AppUtils;
import app.device6.TimeFormatter;
import app.sync.callback.RequestCallback;

/**
 * 保存密码
 */
public class PasswordSaveSuccess implements ResultCallback {

    public final String password;
    public final RequestCallback callback;

    public PasswordSaveSuccess(AccountManager accountManager, String password, RequestCallback callback) {
        this.password = password;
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
        // Written before the callback runs, so code in the caller's onSuccess already reads the
        // new value.
        MMKV.defaultMMKV().putString("hb_password", AppUtils.encrypt(password));
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
