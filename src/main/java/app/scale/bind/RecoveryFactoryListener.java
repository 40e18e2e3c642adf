/*
 * Logs each factory-reset outcome the plugin reports, whether a success message, a failure status
 * or config info, each after the base OnSettingListener handling has run.
 */
package app.scale.bind;

import app.log.AppLogger;
import com.calrovia.plugin.ble.OnSettingListener;

/**
 * 恢复出厂监听
 */
public class RecoveryFactoryListener extends OnSettingListener {
    public RecoveryFactoryListener(ScaleType1BindManager manager) {
    }

    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);
        AppLogger.logTagInfo("【Scale】ScaleType1Bind recoveryFactory", "onSuccess------::" + msg, false);
    }

    @Override
    public void onFailure(int status) {
        super.onFailure(status);
        AppLogger.logTagInfo("【Scale】ScaleType1Bind recoveryFactory", "onFailure------::" + status, false);
    }

    @Override
    public void onConfigInfo(Object obj) {
        super.onConfigInfo(obj);
        // obj.toString() is called directly, so obj must not be null here.
        AppLogger.logTagInfo("【Scale】ScaleType1Bind recoveryFactory", new StringBuilder("onConfigInfo------::").append(obj.toString()).toString(), false);
    }
}
