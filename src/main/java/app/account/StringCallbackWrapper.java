package app.account;

import app.callback2.ResultCallback;

/**
 * Forwards results to the wrapped callback, and a null callback turns both results into no-ops.
 * The HealthDataUploader argument is not kept.
 */
public class StringCallbackWrapper implements ResultCallback<String> {
    public final ResultCallback<String> callback;

    public StringCallbackWrapper(HealthDataUploader syncCallback, ResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String obj) {
        if (this.callback != null) {
            this.callback.onSuccess(obj);
        }
    }

    @Override
    public void onFail(int error) {
        if (this.callback != null) {
            this.callback.onFail(error);
        }
    }
}
