package com.zaldevel.ble.callback;

/**
 * describe  设置来电回调
 */

public interface CallStateCallBack {
    /**
     * 状态变更通知
     *
     * @param callType CALL_STATE_REJECT--挂断/拒接  CALL_STATE_ANSWER--接听
     */
    void onState(int callType);
}
