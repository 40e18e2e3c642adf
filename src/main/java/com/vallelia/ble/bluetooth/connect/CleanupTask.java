/*
 * Defers BaseConnect's static cleanup for one connection into a Runnable that can be posted and
 * run later.
 */
package com.vallelia.ble.bluetooth.connect;

public class CleanupTask implements Runnable {
   public final  BaseConnect connection;

    public CleanupTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.cleanup(connection);
    }
}
