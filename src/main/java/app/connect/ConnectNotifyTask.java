/*
 * Runs on the main thread once a state change has been handled: each listener gets the state, the
 * caller's callback gets TRUE, and state 7000 with a stored firmware version triggers a firmware
 * check for the bound MAC.
 */
package app.connect;

import app.device6.StringUtils;
import device.callback.StatusCallback;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;

import java.util.List;

public class ConnectNotifyTask implements Runnable {
    public final ConnectManager.StateOwner owner;

    public ConnectNotifyTask(ConnectManager.StateOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<StatusCallback> listeners = owner.manager.listeners;
        if (listeners != null) {
            // Iterates the shared list directly, so listeners must not register or unregister
            // themselves inside onStatus.
            for (StatusCallback cb : listeners) {
                cb.onStatus(owner.state);
            }
        }
        if (owner.callback != null) {
            owner.callback.onResult(Boolean.TRUE);
        }
        if (owner.state == 7000 && StringUtils.isNotEmpty(ScaleCache.getFirmwareVersion())) {
            String bindMac = ScaleCache.getBindMac();
            DeviceHelper.checkFirmwareUpdate(bindMac, null);
        }
    }
}
