/*
 * Forwards a Boolean result to an optional wrapped callback, then asks TrendAnalyzer to analyze
 * the current user again, whatever the value.
 */
package app.device.dial;

import device.callback.ResultCallback;
import app.trend.action.TrendAnalyzer;

public class BooleanResultCallback implements ResultCallback<Boolean> {
    public final ResultCallback callback;

    public BooleanResultCallback(ResultCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(Boolean success) {
        if (null != callback) {
            callback.onResult(success);
        }

        //重新发起趋势诊断
        TrendAnalyzer.getInstance().analyzeCurrentUser(true);
    }
}
