package com.vallelia.ble.gps.callback;

import com.vallelia.ble.gps.model.ConnParamReply;
import com.vallelia.ble.gps.model.ControlGpsReply;

/**
 * GPS of the band: the AGPS file transfer, and the band's replies to the GPS settings.
 */
public class GpsCallBack {

    public interface ITranAgpsFileCallBack {
        void onProgress(int progress);

        void onFinish();

        void onFailed(int code);
    }

    public interface IDeviceReplySetGpsCallBack {
        void onSetConfigGps(boolean isSuccess);

        void onSetConnParam(ConnParamReply connParamReply);

        void onControlGps(ControlGpsReply controlGpsReply);

        void onSetHotStartGpsPara(boolean isSuccess);
    }
}
