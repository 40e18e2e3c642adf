/*
 * Ignores its owner and the Boolean result and only asks for a config refresh, for calls whose
 * answer nobody needs.
 */
package app.device.dial;

import app.ble.scan.DeviceHelper;
import app.sport.SportTypeUtils;
import device.callback.ResultCallback;

public class NoopBooleanCallback implements ResultCallback {
    public NoopBooleanCallback(Object owner) {
    }

    @Override
    public void onResult(Object result) {
        Boolean ok = (Boolean) result;
        DeviceHelper.notifyRefreshConfig();
    }
}
