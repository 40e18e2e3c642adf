/*
 * Runnable that starts BaseConnect's static reconnect routine for one connection when a handler or
 * thread runs it.
 */
package com.vallelia.ble.bluetooth.connect;

public class ReconnectTask implements Runnable {
    public final  BaseConnect connection;

    public ReconnectTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.reconnect(connection);
    }
}
