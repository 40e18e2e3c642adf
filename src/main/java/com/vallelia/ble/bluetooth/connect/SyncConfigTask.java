/*
 * Runnable that runs BaseConnect's static config-sync routine for one connection when it is
 * executed.
 */
package com.vallelia.ble.bluetooth.connect;

public class SyncConfigTask implements Runnable {
   public final  BaseConnect connection;

    public SyncConfigTask(BaseConnect connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        BaseConnect.syncConfig(connection);
    }
}
