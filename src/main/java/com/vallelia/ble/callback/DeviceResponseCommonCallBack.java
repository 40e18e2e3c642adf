package com.vallelia.ble.callback;

/**
 * The band's plain JSON answer to a command, by command id.
 */
public class DeviceResponseCommonCallBack {

    public interface ICallBack {
        void onResponse(int cmd, String data);
    }
}
