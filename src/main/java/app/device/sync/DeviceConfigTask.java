/*
 * Pushes the stored user settings to the bound device when DeviceSetCache says they need updating.
 * It then reports, through an optional callback, whether the run finished without an exception.
 */
package app.device.sync;

import com.hb.devices.cache.DeviceSetCache;

import app.device5.BleSettingManager;
import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;
import device.callback.ResultCallback;

/**
 * Action task that pushes the initialization settings to the device when needed.
 */
public class DeviceConfigTask implements ActionTask {
    /**
     * May be null; in that case the outcome shows only in the cache flag.
     */
    public final ResultCallback callback;

    public DeviceConfigTask(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // ActionTask
    public void doAction(ActionSource actionSource) {
        // Stays false if any step throws, including an interrupted sleep, so the callback gets
        // FALSE and the flag stays set.
        boolean success = false;
        try {
            // The flag is cleared in finally only when the push completed, so a failed push is retried on the next run.
            boolean modifyDeviceParam = DeviceSetCache.isNeedModifyDeviceParam();
            AppLogger.logInfo("IW1---是否需要初始化配置---> " + modifyDeviceParam, false);
            // When no update is needed, nothing is sent, yet success still becomes true and the
            // callback receives TRUE.
            if (modifyDeviceParam) {
                // Nine settings are sent, each preceded by a 500 ms sleep, so a full push blocks
                // the calling thread for about 4.5 seconds.
                Thread.sleep(500);
                // Each setting passes a null callback, so success means only that no call threw,
                // not that the device acknowledged anything.
                BleSettingManager.getInstance().setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);
                Thread.sleep(500);
                BleSettingManager.getInstance().setLanguage2(DeviceSetCache.getDeviceLanguage(), null);
                Thread.sleep(500);
                BleSettingManager.getInstance().syncAccount(UserProfile.accountTarget, null);
                Thread.sleep(500);
                BleSettingManager.getInstance().setUnit(DeviceSetCache.getUnit(), null);
                Thread.sleep(500);
                BleSettingManager.getInstance().setLongSit(DeviceSetCache.getLongSitNotice(), null);
                Thread.sleep(500);
                BleSettingManager.getInstance().setFeatureEnabled(DeviceSetCache.getBloodOxygenMonitor(), null);
                Thread.sleep(500);
                BleSettingManager.getInstance().setHeartRateWarn(DeviceSetCache.getHeartRateWarn(), null);
                Thread.sleep(500);
                BleSettingManager.getInstance().pushDefaultHeartRate();
                Thread.sleep(500);
                BleSettingManager.getInstance().setTimeFormat2(true, null);
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The callback gets TRUE only when no setting threw.
            if (success) {
                DeviceSetCache.setIsNeedModifyDeviceParam(false);
            }
            ResultCallback resultCallback = this.callback;
            if (resultCallback != null) {
                resultCallback.onResult(Boolean.valueOf(success));
            }
            AppLogger.logInfo("IW1---------基础设备配置项----完毕-----", false);
        }
    }
}
