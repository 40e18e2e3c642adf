/*
 * Declares the device-management contract. It covers scanning with a name filter, connecting and
 * binding, switching, disconnecting, unbinding and auto-connecting. It also covers pushing user
 * info and firmware upgrades, and reading settings, base info and a log path for an HbBleDevice.
 * Operations that act on the device report their outcome through the callback passed in, while the
 * getters return their value directly.
 */
package com.hb.devices.machine;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.downfile.UpgradeListener;

import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.watch.settings.WatchSettings;

/**
 * Most methods identify their target by an HbBleDevice argument. initSdkDefault, startScan and
 * stopScan take strings instead, and onDestroy takes nothing.
 */
public interface IMachineManagement {

    /**
     * 初始化配置资源
     */
    void initSdkDefault(String productID);


    //开始扫描
    void startScan(String filterName, BleScanCallback scanCallBack);

    //停止扫描
    void stopScan(String producer);

    //开始连接并绑定
    void startConnAndBind(HbBleDevice deviceInfo, IntResultCallback listener);

    //修改用户信息
    void setUserInfo(HbBleDevice deviceInfo, DeviceUseInfo useInfo, NamedIntCallback listener);

    //切换到当前的设备
    void switchToDevice(HbBleDevice deviceInfo, IntResultCallback listener);

    //断开连接 --当前的要断开连接的设备
    void disConnect(HbBleDevice deviceInfo, IntResultCallback listener);

    //获取手表的配置
    WatchSettings getWatchFunctions(HbBleDevice deviceInfo);

    //解除绑定
    void unBind(HbBleDevice deviceInfo, NamedIntCallback listener);

    /**
     * 重置连接状态
     */
    void onDestroy();

    /**
     * 自动连接
     */
    void autoConnect(HbBleDevice deviceInfo, IntResultCallback listener);


    /**
     * @param baseBean 设备信息
     * @param listener 升级回调
     * @describe 升级固件文件
     */
    void upgradeFirmwareFile(HbBleDevice baseBean, UpgradeListener listener);

    /**
     * 设备基本信息
     */
    DeviceBaseInfo getDeviceBaseInfo(HbBleDevice deviceInfo);


    /**
     * 获取日志路径
     */
    String getLogPath(HbBleDevice deviceInfo);

}
