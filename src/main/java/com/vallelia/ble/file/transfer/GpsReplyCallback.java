/*
 * Of the GPS reply events, only connection parameter replies are acted on. They are passed to
 * onConnParamReply while the transfer is active. The other replies do nothing.
 */
package com.vallelia.ble.file.transfer;

import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.ConnParamReply;
import com.vallelia.ble.gps.model.ControlGpsReply;

/**
 * Gps listener
 */
public class GpsReplyCallback implements GpsCallBack.IDeviceReplySetGpsCallBack {


    public final NotificationPermissionUtils transfer;

    public GpsReplyCallback(NotificationPermissionUtils transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onSetConfigGps(boolean success) {

    }

    @Override
    public void onSetConnParam(ConnParamReply reply) {
        // Replies that arrive after the transfer is no longer active are dropped.
        if (!NotificationPermissionUtils.isActive(transfer)) {
            return;
        }
        NotificationPermissionUtils.onConnParamReply(transfer, reply);
    }

    @Override
    public void onControlGps(ControlGpsReply reply) {

    }

    @Override
    public void onSetHotStartGpsPara(boolean success) {

    }
}
