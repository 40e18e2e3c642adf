/*
 * Listener for a large-file result: type and response, or timeout.
 */
package com.zaldevel.ble.callback;

public interface DeviceLargeFileStatusListener {
    void onSuccess(int type,String resp);

    void timeOut();
}
