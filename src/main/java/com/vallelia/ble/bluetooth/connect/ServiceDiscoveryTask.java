/*
 * Starts service discovery for a connection after first zeroing its timeout value and then
 * removing its pending timeout callbacks.
 */
package com.vallelia.ble.bluetooth.connect;

public class ServiceDiscoveryTask implements Runnable {
   public final  BaseConnect connection;

    public ServiceDiscoveryTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.setTimeout(connection, 0L);
        BaseConnect.removeTimeoutCallbacks(connection);
        connection.discoverServices();
    }
}
