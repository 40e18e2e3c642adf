/*
 * Runnable that, when it runs, sets one connection's timeout value to 3000 through BaseConnect's
 * static setter.
 */
package com.vallelia.ble.bluetooth.connect;

public class ConnectDelayTask implements Runnable {
    public final  BaseConnect connection;

    public ConnectDelayTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.setTimeout(connection, 3000L);
    }
}
