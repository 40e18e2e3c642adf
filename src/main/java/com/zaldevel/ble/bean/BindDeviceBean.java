/*
 * Turns a bind-check reply from the device's protobuf message into plain fields: serial and device
 * numbers, name, MAC and firmware version, plus one flag saying whether the device passed
 * verification.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.BindAccountProtos;

public class BindDeviceBean {
    public boolean deviceVerify;

    public String serialNumber = "";
    public String deviceNumber = "";

    public String firmwareVersion = "";
    public String name = "";
    public String mac = "";

    public BindDeviceBean(BindAccountProtos.SEBindCheck seBindCheck) {
        this.serialNumber = seBindCheck.getSerialNumber();
        this.deviceNumber = seBindCheck.getDeviceNumber();
        this.mac = seBindCheck.getMac();
        this.name = seBindCheck.getDeviceName();
        this.firmwareVersion = seBindCheck.getFirmwareVersion();
        // Matches the result enum by its name. Only SUCCESS sets true; the three listed failures
        // set false explicitly, and any other name hits no case and leaves deviceVerify at its
        // default false.
        String equalsString = seBindCheck.getBindCheckResult().toString();
        switch (equalsString) {
            case "SUCCESS":
                this.deviceVerify = true;
                break;
            case "VERIFICATION_FAILED":
            case "OVER_TIME":
            case "REFUSE":
                this.deviceVerify = false;
                break;
        }
    }

    @Override
    public String toString() {
        return "BindDeviceBean{" +
                "deviceVerify=" + deviceVerify +
                ", serialNumber='" + serialNumber + '\'' +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
