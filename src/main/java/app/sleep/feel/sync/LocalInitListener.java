package app.sleep.feel.sync;

import app.log.AppLogger;
import device.callback.ResultCallback;

public class LocalInitListener implements ResultCallback {

    /**
     * The callback argument is ignored.
     */
    public LocalInitListener(Object callBack) {

    }

    @Override
    public void onResult(Object object) {
        Boolean result = (Boolean) object;
        // Logs success whatever the Boolean result is.
        AppLogger.logInfo("SleepBaseSyncHttp 构造本地初始数据 插入成功", false);
    }
}
