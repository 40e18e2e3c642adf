/*
 * When the connect timer fires, ends the holder's operation by calling its listener's onComplete;
 * unlike the disconnect timeout, no timeout handling runs first.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.common.TimeoutNotifier;

public class ConnectTimeoutCallback implements TimeoutNotifier.TimeoutCallback {

    public final ConnectTaskHolder owner;

    public ConnectTimeoutCallback(ConnectTaskHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeOut() {
        BluetoothOperation.getListener(owner.operation).onComplete();
    }
}
