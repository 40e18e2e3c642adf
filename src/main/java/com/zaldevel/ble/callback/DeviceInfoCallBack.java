package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.DeviceInfoBean;

/**
 * describe 获取设备信息回调
 */
public interface DeviceInfoCallBack {

    /**
     * 设备信息 {@link DeviceInfoBean}
     *
     * @param deviceInfoBean 设备信息bean
     */
    void onDeviceInfo(DeviceInfoBean deviceInfoBean);


    /**
     * 电池电量
     *
     * @param batteryLevel 电池电量
     * @param chargeState  0为未充电状态,其他为充电中
     */
    void onBatteryInfo(int batteryLevel, int chargeState);

}
