/*
 * Receives the device's results for settings sent by the app. A factory reset unbinds the device:
 * always on success, and on failure only when a bind MAC is cached. Other failures are reported as
 * fixed error codes, but only while connected. getInstance creates the instance lazily, and the
 * constructor unregisters the static callback before registering it again.
 */
package device.sync;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SettingCallBack;

import app.device.bind.DeviceBindManager;
import app.device.dial.AppHelper;
import app.device.setting.DialManager;
import app.device6.HeaderParser;
import device.callback.NamedIntCallback;

/**
 * 设置设备的回调
 */
public class SettingManager {

    public static SettingManager instance;

    public static SettingManager getInstance() {
        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    public SettingManager() {
        BLEManager.unregisterSettingCallBack(settingCallback);
        BLEManager.registerSettingCallBack(settingCallback);
    }

    public static final SettingCallBack.ICallBack settingCallback = new SettingCallBack.ICallBack() {
        @Override
        public void onFailed(SettingCallBack.SettingType settingType) {
            DialManager.logInfo("设备设置 ---失败 ---->" + settingType);
            // This check comes before the connection test, so a failed factory reset unbinds even
            // when the device is disconnected.
            if (settingType == SettingCallBack.SettingType.RESTORE_FACTORY &&
                    HeaderParser.isNotEmpty(DeviceCache.getBindMac())) {
                //恢复出厂的时候，只要失败解绑
                DeviceBindManager.getInstance().unbindAndNotify(DeviceCache.getBindMac(), false, null);
            }
            if (!ConnectCache.isConnected()) {
                return;
            }
            // Each setting type maps to one error code; types not listed here report nothing.
            if (settingType == SettingCallBack.SettingType.SLEEP_MONITORING_TIME_RANGE) {
                AppHelper.logDeviceError(8701);
            }
            if (settingType == SettingCallBack.SettingType.LONG_SIT) {
                AppHelper.logDeviceError(8802);
            }
            if (settingType == SettingCallBack.SettingType.ALARM) {
                AppHelper.logDeviceError(8911);
            }
            if (settingType == SettingCallBack.SettingType.UNIT) {
                AppHelper.logDeviceError(8930);
            }
            if (settingType == SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE) {
                AppHelper.logDeviceError(8901);
            }
            if (settingType == SettingCallBack.SettingType.UP_HAND_GESTURE) {
                AppHelper.logDeviceError(8902);
            }
            if (settingType == SettingCallBack.SettingType.GOAL) {
                AppHelper.logDeviceError(8801);
            }
        }

        @Override
        public void onSuccess(SettingCallBack.SettingType settingType, Object o) {
            DialManager.logInfo("设备设置 --- 成功----> " + settingType);
            // Unlike the failure path, this runs without checking for a cached bind MAC.
            if (settingType == SettingCallBack.SettingType.RESTORE_FACTORY) {
                //恢复出厂的时候，只要成功，不管有没有绑定，都解绑通知状态给外界
                DeviceBindManager.getInstance().unbindAndNotify(DeviceCache.getBindMac(), true, null);
            }
        }
    };

    /**
     * 收到成功
     */
    public void reportSuccess(NamedIntCallback resultCallback) {
        // A null callback is skipped; otherwise it gets 1 and an empty string, the same values
        // AlarmSync reports.
        if (resultCallback != null) {
            resultCallback.onNamedValue(1, "");
        }
    }
}
