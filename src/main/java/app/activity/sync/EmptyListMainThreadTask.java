/*
 * Main-thread task that hands the callback a new empty ArrayList and does nothing when the
 * callback is null; the calculator argument is not stored.
 */
package app.activity.sync;

import app.action.MainThreadCallback;
import device.callback.ResultCallback;

import java.util.ArrayList;

public class EmptyListMainThreadTask implements MainThreadCallback {
    public final ResultCallback callback;

    public EmptyListMainThreadTask(TrainingPaceCalculator calculator, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void runMainThread() {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(new ArrayList<>());
        }
    }
}
