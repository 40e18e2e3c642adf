/*
 * Completes a connection by first clearing its timeout value and pending timeout callbacks, then
 * calling finishConnect on it.
 */
package com.vallelia.ble.bluetooth.connect;

public class FinishConnectTask implements Runnable {
    public final  BaseConnect connection;

    public FinishConnectTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.setTimeout(connection, 0L);
        BaseConnect.removeTimeoutCallbacks(connection);
        connection.finishConnect();
    }
}
