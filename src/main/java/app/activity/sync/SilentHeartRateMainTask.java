/*
 * Main-thread callback that hands a ready silent heart-rate list to the caller, if a callback was
 * given. The DailyActivityManager argument is not stored.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import app.action.MainThreadCallback;
import com.hb.devices.bo.query.SilentHeartRateListBean;
import device.callback.ResultCallback;

public class SilentHeartRateMainTask implements MainThreadCallback {
    public final ResultCallback callback;
    public final SilentHeartRateListBean result;

    public SilentHeartRateMainTask(DailyActivityManager repository, ResultCallback callback, SilentHeartRateListBean result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void runMainThread() {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
