/*
 * Main-thread callback that passes a ready sleep summary bean to the stored result callback, doing
 * nothing when that callback is null.
 */
package app.activity.sync;

import app.action.MainThreadCallback;
import com.hb.devices.bo.SleepInfoDaysBean;
import device.callback.ResultCallback;

public class SleepResultNotifier implements MainThreadCallback {
    public final ResultCallback callback;
    public final SleepInfoDaysBean bean;

    public SleepResultNotifier(SleepDataManager manager, ResultCallback callback, SleepInfoDaysBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    public void runMainThread() {
        if (this.callback != null) {
            this.callback.onResult(this.bean);
        }
    }
}
