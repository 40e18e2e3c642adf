/*
 * Receives GPS setting replies from the device and passes only the connection-parameter reply on
 * to the owning AgpsManager; the control, hot-start and GPS-config replies are accepted and
 * dropped.
 */
package com.vallelia.ble.watch.custom;

import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.ConnParamReply;
import com.vallelia.ble.gps.model.ControlGpsReply;

/**
 * IDeviceReplySetGpsCallBack callback receiver.
 * Forwards the connection parameter reply to {@link AgpsManager}.
 */
public class AgpsReplyListener implements GpsCallBack.IDeviceReplySetGpsCallBack {

    public final AgpsManager agpsManager;

    public AgpsReplyListener(AgpsManager agpsManager) {

        this.agpsManager = agpsManager;
    }

    @Override
    public void onSetConnParam(ConnParamReply reply) {

        // The manager is passed in explicitly because the handler is static, and the reply goes
        // through unchanged.
        AgpsManager.handleConnParamReply(this.agpsManager, reply);
    }

    @Override
    public void onControlGps(ControlGpsReply reply) {
        // No-op.
    }

    @Override
    public void onSetHotStartGpsPara(boolean success) {
        // No-op.
    }

    @Override
    public void onSetConfigGps(boolean success) {
        // No-op.
    }
}
