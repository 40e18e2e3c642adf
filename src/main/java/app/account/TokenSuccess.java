package app.account;

import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.sync.callback.RequestCallback;

/**
 * Passes a token request's result to the RequestCallback: the response string on success, or the
 * code with TimeFormatter's message on failure. The AccountManager argument is unused, and a null
 * callback makes both calls no-ops.
 */
public class TokenSuccess implements ResultCallback {

    public final RequestCallback callback;

    public TokenSuccess(AccountManager accountManager, RequestCallback callback) {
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
