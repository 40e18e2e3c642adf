/*
 * Runnable that, when run, asks the held GpsAgpsController to start AGPS through a static call.
 */
package com.vallelia.ble.gps.agps;

public class AgpsStartTask implements Runnable {

    public final GpsAgpsController controller;

    public AgpsStartTask(GpsAgpsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        GpsAgpsController.startAgps(controller);
    }
}
