/*
 * Listener receiving either a RealTimeBean result or a failure without details.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.RealTimeBean;

/**
 * 实时数据
 */
public interface RealTimeDataCallBack {

    void onResult(RealTimeBean bean);

    void onFail();
}
