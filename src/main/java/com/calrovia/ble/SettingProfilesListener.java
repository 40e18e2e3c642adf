/*
 * Push listener that keeps the device setting profiles given at construction and adds no behaviour
 * of its own beyond BasePushListener.
 */
package com.calrovia.ble;

/**
 * 
 * 监听设备返回的各种参数设置结果，通过本监听器将设置结果通知到用的的客户端
 * 
 *
 */
public class SettingProfilesListener extends BasePushListener {

    /**
     * 在使用前初始化，需要监听的指定设备配置参数
     * 
     * @param profiles
     * 
     */
    public SettingProfilesListener(LSDeviceSettingProfiles profiles) {
        this.profiles = profiles;
    }

    public final LSDeviceSettingProfiles profiles;
}
