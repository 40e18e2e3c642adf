/*
 * Runnable that completes an AGPS file transfer: it logs success, reports 100 percent progress and
 * then success to the controller's translate callback, and finally clears the transfer.
 */
package com.vallelia.ble.gps.agps;

import com.vallelia.ble.logs.LogTool;

public class AgpsTranslateSuccessTask implements Runnable {

    public final GpsAgpsController controller;

    public AgpsTranslateSuccessTask(GpsAgpsController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        LogTool.d("A_GPS_FILE_TRANSLATE", "translate success!");
        GpsAgpsController.getTranslateCallBack(controller).onProgress(100);
        GpsAgpsController.getTranslateCallBack(controller).onSuccess();
        GpsAgpsController.clearTranslate(controller);
    }
}
