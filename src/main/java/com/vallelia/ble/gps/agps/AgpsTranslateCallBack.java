/*
 * Adapts AGPS file transfer callbacks to a GpsAgpsController, forwarding finish, progress and
 * failure to its static handlers.
 */
package com.vallelia.ble.gps.agps;

import com.vallelia.ble.gps.callback.GpsCallBack;

public class AgpsTranslateCallBack implements GpsCallBack.ITranAgpsFileCallBack {

    public final GpsAgpsController controller;

    public AgpsTranslateCallBack(GpsAgpsController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        GpsAgpsController.onTranslateFinish(controller);
    }

    @Override
    public void onProgress(int progress) {
        GpsAgpsController.onTranslateProgress(controller, progress);
    }

    @Override
    public void onFailed(int failedCode) {
        // The numeric code becomes text, so a failure code of 3 reaches the handler as "translate
        // progress return code = 3".
        GpsAgpsController.onTranslateFailed(controller, "translate progress return code = " + failedCode);
    }
}
