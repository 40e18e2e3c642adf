/*
 * Listener for a watch face file result: type and response, or timeout.
 */
package com.zaldevel.ble.callback;

public interface DeviceWatchFaceFileStatusListener {
    void onSuccess(int type,String resp);

    void timeOut();
}
