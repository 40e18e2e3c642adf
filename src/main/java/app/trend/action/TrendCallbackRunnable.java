package app.trend.action;

import app.action.MainThreadCallback;

/**
 * Runs on the main thread and passes the holder's value to the outer task's callback.
 */
public class TrendCallbackRunnable  implements MainThreadCallback {

    public final TrendLoadAction outer;
    public final Object value;

    public TrendCallbackRunnable(TrendLoadAction outer, Object value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public void runMainThread() {
        // Reads the callback through the outer task, so it must be set before this runs.
        outer.callback.onResult(value);
    }

}
