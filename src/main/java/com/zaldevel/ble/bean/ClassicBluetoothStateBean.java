/*
 * Holds the single on/off switch of the classic Bluetooth setting, either set directly by the
 * caller or read from the setting-menu protobuf message.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

/**
 * 功能：经典蓝牙状态设置
 */
public class ClassicBluetoothStateBean {
    /**
     * 字段：经典蓝牙开关
     */
    public boolean isSwitch;

    public ClassicBluetoothStateBean(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }

    public ClassicBluetoothStateBean(SettingMenuProtos.SEClassicBluetoothState seClassicBluetoothState) {
        this.isSwitch = seClassicBluetoothState.getClassicBluetoothSwitch();
    }

    @Override
    public String toString() {
        return "ClassicBluetoothStateBean{" +
                "isSwitch=" + isSwitch +
                '}';
    }

}
