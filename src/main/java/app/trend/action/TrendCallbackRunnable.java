package app.trend.action;

import app.action.MainThreadCallback;

/**
 * Runs on the main thread and passes the holder's value to the outer task's callback.
 */
public class TrendCallbackRunnable  implements MainThreadCallback {

    public final TrendListTask.ResultHolder callbackHolder;

    public TrendCallbackRunnable(TrendListTask.ResultHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void runMainThread() {
        TrendListTask.ResultHolder callbackHolder = this.callbackHolder;
        // Reads the callback and the value through the holder, so both must be set before this
        // runs.
        callbackHolder.outer.callback.onResult(callbackHolder.value);
    }

}
