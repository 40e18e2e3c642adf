/*
 * Prepares and starts a connection to the address it was built with. When an IW1 is bound to a
 * different address, it first calls host.removeDevice(mac) and waits 2 seconds. It then writes the
 * manager's static bind flags and starts a connect attempt.
 */
package app.device.sync;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.bean.SelroVikType;

import app.action.ActionSource;
import app.action.ActionTask;
import app.device6.StringUtils;

/**
 * Action task that connects a device by address.
 */
public class ConnectDeviceTask implements ActionTask {
    public final Iw1DeviceManager host;
    public final String mac;
    public final boolean forceSync;

    public ConnectDeviceTask(Iw1DeviceManager host, String mac, boolean forceSync) {
        this.host = host;
        this.mac = mac;
        this.forceSync = forceSync;
    }

    @Override
    public void doAction(ActionSource source) {
        if (SelroVikType.isBindIW1(DeviceCache.getBindDeviceType())) {
            String currentBound = DeviceCache.getBindMac();
            if (StringUtils.isNotEmpty(currentBound) && !currentBound.equalsIgnoreCase(mac)) {
                // The bound IW1 differs from the requested address.
                host.removeDevice(mac);
                try {
                    // The 2000 ms pause separates the removal from the new attempt; an
                    // interruption is only printed, and the connect still goes ahead.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        Iw1DeviceManager.isBind = false;
        Iw1DeviceManager.sendNotify = true;
        // forceSync becomes isNeedBind; all three static flags are written before
        // startConnectAttempt is called.
        Iw1DeviceManager.isNeedBind = forceSync;
        host.startConnectAttempt();
    }
}
