/*
 * Accepts a Boolean result and ignores it; the constructor argument is not kept.
 */
package app.account;

import device.callback.ResultCallback;

public class NoOpBooleanCallback implements ResultCallback<Boolean> {

    public NoOpBooleanCallback(DeleteRecordsCallback callback) {
    }

    @Override
    public void onResult(Boolean result) {
    }
}
