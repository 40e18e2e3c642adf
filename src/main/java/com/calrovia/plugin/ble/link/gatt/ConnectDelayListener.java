/*
 * Adapts DelayCallback by forwarding each reported delay, unchanged, to
 * BleGattManager.onConnectDelay with the stored manager.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.DelayCallback;

public class ConnectDelayListener implements DelayCallback {
    public final BleGattManager manager;

    public ConnectDelayListener(BleGattManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDelay(int delay) {
        BleGattManager.onConnectDelay(manager, delay);
    }
}
