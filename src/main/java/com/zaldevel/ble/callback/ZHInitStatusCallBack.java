/*
 * Listener with no arguments, called once SDK initialisation has completed.
 */
package com.zaldevel.ble.callback;

/**
 * SDK 服务已绑定
 */
public interface ZHInitStatusCallBack {

    void onInitComplete();
}
