/*
 * Meets the ResultCallback<Integer> contract for the weight day summary fragment with a handler
 * that has no effect.
 */
package app.activitydata.fragment;

import device.callback.ResultCallback;

public class IntegerResultCallback implements ResultCallback<Integer> {
    public IntegerResultCallback(WeightDaySummaryFragment owner) {
    }

    @Override // device.callback.ResultCallback
    public void onResult(Integer result) {
        // the result is not used
    }
}
