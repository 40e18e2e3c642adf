/*
 * Forwards a login request's outcome to the RequestCallback: the raw response string on success,
 * or the code plus TimeFormatter's message for it on failure. The AccountManager argument is not
 * kept, and a null callback makes both calls no-ops.
 */
package app.account;

import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.sync.callback.RequestCallback;

public class LoginSuccess implements ResultCallback {

    public final RequestCallback callback;

    public LoginSuccess(AccountManager accountManager, RequestCallback callback) {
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
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}
