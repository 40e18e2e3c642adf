/*
 * Clears the shared AlarmSettings.queryPending flag whenever a result arrives, without looking at
 * the Boolean value.
 */
package app.device.sync;

import device.callback.ResultCallback;

/**
 * 设备配置查询回调
 */
public class ConfigQueryCallback implements ResultCallback<Boolean> {
    @Override
    public void onResult(Boolean result) {
        // 重置查询标志
        AlarmSettings.queryPending = false;
    }
}
