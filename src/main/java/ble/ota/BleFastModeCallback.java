/*
 * Logs the result code of a fast-mode request to the update log and does nothing else with the
 * reply.
 */
package ble.ota;

import app.ble.callback.BleCallback;
import app.ble.log.Logger;

public class BleFastModeCallback implements BleCallback {

    public BleFastModeCallback(OtaUpdater updater) {
    }

    @Override
    public void onResult(int what, Object o) {
        Logger.e("设置蓝牙快速模式：" + what, BleConstants.UPDATE_DIR);
    }
}
