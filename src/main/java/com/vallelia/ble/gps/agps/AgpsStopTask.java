/*
 * Runnable that, when run, asks the held GpsAgpsController to stop AGPS through a static call.
 */
package com.vallelia.ble.gps.agps;

public class AgpsStopTask implements Runnable {

    public final GpsAgpsController controller;

    public AgpsStopTask(GpsAgpsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        GpsAgpsController.stopAgps(controller);
    }
}
