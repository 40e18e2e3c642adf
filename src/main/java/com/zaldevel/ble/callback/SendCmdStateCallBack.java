/*
 * Listener receiving the SendCmdState outcome of a command sent to the watch.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.parsing.SendCmdState;

/**
 * 指令执行状态
 */
public interface SendCmdStateCallBack {

    void onState(SendCmdState state);
}
