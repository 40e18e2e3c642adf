/*
 * Listener receiving the user-ID check result as an int state code.
 */
package com.zaldevel.ble.callback;

/**
 * 用户ID校验结果 (0: verified)
 */
public interface VerifyUserIdCallBack {

    void onVerifyState(int state);
}
