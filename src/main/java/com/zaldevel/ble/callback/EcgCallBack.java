/*
 * ECG listener for a command type, a response type and int[] data.
 */
package com.zaldevel.ble.callback;

public interface EcgCallBack {
    void onEcgCommandSet(int type);  // 具体类型查看EcgConstant

    void onEcgRespond(int type);

    void onEcgDataSend(int[] data);
}
