/*
 * Zeroes a connection's timeout value and removes its pending timeout callbacks before asking the
 * connection to disconnect.
 */
package com.vallelia.ble.bluetooth.connect;

public class DisconnectTask implements Runnable {
   public final  BaseConnect connection;

    public DisconnectTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.setTimeout(connection, 0L);
        BaseConnect.removeTimeoutCallbacks(connection);
        connection.disconnect();
    }
}
