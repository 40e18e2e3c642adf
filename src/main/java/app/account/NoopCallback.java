/*
 * Completes the target-weight update request without acting on its result; success and failure
 * both end here with no effect.
 */
package app.account;

import app.sync.callback.RequestCallback;

public class NoopCallback implements RequestCallback {
    public NoopCallback(TargetWeightCallback callback) {
    }

    @Override
    public void onSuccess(Object obj) {
        Boolean result = (Boolean)obj;
    }

    @Override
    public void onFail(int code, String msg) {

    }
}
