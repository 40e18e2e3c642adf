/*
 * Finishes a bind once the connect-state notification started by BleConnectManager.onBindSuccess
 * answers. It logs completion, triggers a config refresh through DeviceHelper, then calls the
 * manager's onConnectSuccess, ignoring the Boolean result.
 */
package app.device.connect;

import app.log.AppLogger;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

public class BindSuccessCallback implements ResultCallback<Boolean> {
    public final BleConnectManager outer;

    public BindSuccessCallback(BleConnectManager manager) {
        this.outer = manager;
    }

    @Override
    public void onResult(Boolean updated) {
        AppLogger.logInfo("----------设备绑定完成-------- ", false);
        DeviceHelper.notifyRefreshConfig();
        outer.onConnectSuccess();
    }
}
