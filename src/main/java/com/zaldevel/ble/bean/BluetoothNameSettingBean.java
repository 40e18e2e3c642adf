/*
 * Holds a Bluetooth name, its CRC and a request type, built either from values the caller supplies
 * or from the factory protobuf message.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.FactoryProtos;

/**
 * 功能：蓝牙名称设置
 */
public class BluetoothNameSettingBean {
    /**
     * 字段：蓝牙名称
     */
    public String bluetoothName;

    /**
     * 字段：蓝牙名称CRC
     */
    public int bluetoothNameCrc;

    /**
     * 字段：设置请求类型
     */
    public int settingRequestType;

    /**
     * Leaves settingRequestType at 0; the CRC is stored as passed and is not computed from the
     * name here.
     */
    public BluetoothNameSettingBean(String bluetoothName, int bluetoothNameCrc) {
        this.bluetoothName = bluetoothName;
        this.bluetoothNameCrc = bluetoothNameCrc;
    }

    public BluetoothNameSettingBean(FactoryProtos.SEBluetoothNameSetting seBluetoothNameSetting) {
        this.bluetoothName = seBluetoothNameSetting.getBluetoothName();
        this.bluetoothNameCrc = seBluetoothNameSetting.getBluetoothNameCrc();
        // Stores the enum's wire number rather than the enum, so readers compare plain ints
        // against the enum's numbers.
        this.settingRequestType = seBluetoothNameSetting.getSettingRequestType().getNumber();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BluetoothNameSettingBean{");
        sb.append("bluetoothName='").append(bluetoothName).append('\'');
        sb.append(", bluetoothNameCrc=").append(bluetoothNameCrc);
        sb.append(", settingRequestType=").append(settingRequestType);
        sb.append('}');
        return sb.toString();
    }
}
