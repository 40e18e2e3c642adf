/*
 * Casts each result to Boolean and forwards it to the wrapped callback, doing nothing when that
 * callback is null. A non-Boolean result throws ClassCastException.
 */
package app.repository;

import device.callback.ResultCallback;

public class BooleanCallback implements ResultCallback {

    public final ResultCallback delegate;

    public BooleanCallback(ListRepository listRepository, ResultCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onResult(Object object) {
        Boolean flag = (Boolean) object;
        ResultCallback callback = delegate;
        if (callback != null) {
            callback.onResult(flag);
        }
    }
}
