/*
 * Wraps a heart-rate query result and its callback so that calling runMainThread, on whatever
 * thread runs it, hands the stored result to the callback.
 */
package app.activity.sync;

import com.hb.devices.bo.query.DayListHeartRateBean;

import app.action.MainThreadCallback;
import device.callback.ResultCallback;

/**
 * 在主线程返回心率数据
 */
public class HeartRateResultCallback implements MainThreadCallback {
    private final DayListHeartRateBean result;
    private final ResultCallback<DayListHeartRateBean> callback;

    public HeartRateResultCallback(
            HeartRateQuery context,
            ResultCallback<DayListHeartRateBean> callback,
            DayListHeartRateBean result
    ) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void runMainThread() {
        // With no callback the stored result is dropped without error.
        if (this.callback != null) {
            this.callback.onResult(this.result);
        }
    }
}
