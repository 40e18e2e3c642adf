/*
 * Listener handed the raw bytes of custom dial data.
 */
package com.zaldevel.ble.callback;

/**
 * 自定义表盘数据
 */
public interface DialDataCallBack {

    void onDialData(byte[] data);
}
