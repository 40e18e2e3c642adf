/*
 * Delivers a stored result list to a ResultCallback when run through
 * MainThreadCallback.runMainThread.
 */
package app.activity.sync;

import app.action.MainThreadCallback;

import device.callback.ResultCallback;

import java.util.List;

public class ResultNotifyTask implements MainThreadCallback {
    public final ResultCallback callback;
    public final List results;

    public ResultNotifyTask(TrainingPaceCalculator trainingPaceCalculator, ResultCallback callback, List results) {
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void runMainThread() {
        // A null callback makes the run a no-op.
        if (callback != null) {
            callback.onResult(results);
        }
    }
}
