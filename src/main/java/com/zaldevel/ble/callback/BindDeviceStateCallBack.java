package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.BindDeviceBean;

/**
 * Receives the bind result; only one instance is held at a time, in
 * CallBackUtils.bindDeviceStateCallBack.
 */
public interface BindDeviceStateCallBack {

    /**
     * 绑定结果 {@link BindDeviceBean}
     *
     * @param bindDeviceBean 绑定结果
     */
    void onDeviceInfo(BindDeviceBean bindDeviceBean);

}
