/*
 * Routes device GPS replies to a GpsAgpsController: control-GPS and connection-parameter replies
 * go to its static handlers, while config and hot-start results are ignored.
 */
package com.vallelia.ble.gps.agps;

import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.ConnParamReply;
import com.vallelia.ble.gps.model.ControlGpsReply;

public class AgpsReplyCallBack implements GpsCallBack.IDeviceReplySetGpsCallBack {

    public final GpsAgpsController controller;

    public AgpsReplyCallBack(GpsAgpsController controller) {
        this.controller = controller;
    }

    @Override
    public void onControlGps(ControlGpsReply controlGpsReply) {
        GpsAgpsController.onControlGps(controller, controlGpsReply);
    }

    /**
     * The success flag is dropped here, so the controller never hears of this result.
     */
    @Override
    public void onSetConfigGps(boolean isSuccess) {

    }

    @Override
    public void onSetHotStartGpsPara(boolean isSuccess) {

    }

    @Override
    public void onSetConnParam(ConnParamReply connParamReply) {
        GpsAgpsController.onConnParam(controller, connParamReply);
    }
}
