/*
 * Removes a connection's timeout callbacks and sends its stored fast config. Unlike the finish and
 * disconnect tasks, it leaves the timeout value untouched.
 */
package com.vallelia.ble.bluetooth.connect;

public class SyncFastConfigTask implements Runnable {
   public final  BaseConnect connection;

    public SyncFastConfigTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.removeTimeoutCallbacks(connection);
        connection.sendFastConfig(BaseConnect.getFastConfig(connection));
    }
}
