/*
 * Logging listener with one method per level, verbose through error, each taking a tag and text.
 */
package com.zaldevel.ble.callback;

/**
 * 日志回调
 */
public interface DeviceLogCallBack {

    void onLogV(String tag,String data);

    void onLogD(String tag,String data);

    void onLogI(String tag,String data);

    void onLogW(String tag,String data);

    void onLogE(String tag,String data);

}
