/*
 * Result callback for the local sleep diary initialisation that SleepSyncTask schedules at login;
 * it casts the reported value to an Overview and logs that local initial data was inserted.
 */
package app.sleep.feel.sync;

import app.log.AppLogger;
import app.model2.Overview;
import device.callback.ResultCallback;

public class LocalInitListener implements ResultCallback {

    public LocalInitListener(Object callBack) {

    }

    @Override
    public void onResult(Object object) {
        Overview result = (Overview) object;
        // Logs success whatever the day's overview holds.
        AppLogger.logInfo("SleepBaseSyncHttp 构造本地初始数据 插入成功", false);
    }
}
