/*
 * Error-log listener: device model finished, a result string, or error text.
 */
package com.zaldevel.ble.callback;

public interface ErrorLogCallBack {
    void onModelFinish(String outDeviceModel);

    void onResult(String result);

    void onError(String data);
}
