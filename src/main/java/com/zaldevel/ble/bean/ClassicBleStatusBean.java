/*
 * Copies the classic Bluetooth inquiry reply into plain fields: whether it is switched on, whether
 * it is connected and the MAC it reports; toString prints the two flags only.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.BindAccountProtos;

public class ClassicBleStatusBean {

    public boolean isSwitch;
    public boolean isConnect;
    public String mac;

    public ClassicBleStatusBean(BindAccountProtos.SEClassicBluetoothStatus seClassicBluetoothStatus) {
        this.isSwitch = seClassicBluetoothStatus.getInquiryClassicBluetoothSwitch();
        this.isConnect = seClassicBluetoothStatus.getInquiryClassicBluetoothConnectStatus();
        this.mac = seClassicBluetoothStatus.getInquiryClassicBluetoothMac();
    }

    @Override
    public String toString() {
        return "ClassicBleStatusBean{" +
                "isSwitch=" + isSwitch +
                ", isConnect=" + isConnect +
                '}';
    }
}
