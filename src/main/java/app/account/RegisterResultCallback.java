/*
 * Relays a registration result to a RequestCallback. Success passes the result object through
 * unchanged, and failure passes the error code together with a message looked up from that code.
 * The account manager argument is not kept, and a null callback makes both outcomes silent.
 */
package app.account;

import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.sync.callback.RequestCallback;
import com.brirenia.common.net.response.RegisteredResult;

public class RegisterResultCallback implements ResultCallback<RegisteredResult> {

    public final RequestCallback callback;

    public RegisterResultCallback(AccountManager accountManager, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void onFail(int errorCode) {
        RequestCallback requestCallback = this.callback;
        if (requestCallback != null) {
            requestCallback.onFail(errorCode, TimeFormatter.getErrorMessage(errorCode));
        }
    }

    @Override
    public void onSuccess(RegisteredResult result) {
        RequestCallback requestCallback = this.callback;
        if (requestCallback != null) {
            requestCallback.onSuccess(result);
        }
    }
}
