/*
 * Runnable that, when run, asks the held GpsAgpsController to retry AGPS through a static call.
 */
package com.vallelia.ble.gps.agps;

public class AgpsRetryTask implements Runnable {

    public final GpsAgpsController controller;

    public AgpsRetryTask(GpsAgpsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        GpsAgpsController.retryAgps(controller);
    }
}
