package com.vallelia.ble.callback;

/**
 * Registration type of CallbackManager; nothing in the program dispatches to it yet.
 */
public class DeviceLogCallBack {

    public interface ICallBack {
    }
}
