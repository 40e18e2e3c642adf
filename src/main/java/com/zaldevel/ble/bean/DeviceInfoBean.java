/*
 * Holds a device's identity and last-disconnect details, copied once from a protobuf SEDeviceInfo
 * message in the constructor. The four public identity strings are printed by toString. The two
 * feature flags and the disconnect values are read through accessors. sdkLastDisconnectLog is
 * never taken from the message and only changes through its setter.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.DeviceProtos;

public class DeviceInfoBean  {
    public String firmwareVersion="";
    public String equipmentNumber="";
    public String mac="";
    public String serialNumber="";
    private boolean remoteCamera;
    private boolean isNewSportsIconProtocolSwitch;
    private long lastDisconnectReason;
    private long lastDisconnectTimestamp;
    /**
     * Starts as null, and nothing in this class fills it except setSdkLastDisconnectLog.
     */
    private String sdkLastDisconnectLog;

    public String getSdkLastDisconnectLog() {
        return sdkLastDisconnectLog;
    }

    public void setSdkLastDisconnectLog(String sdkLastDisconnectLog) {
        this.sdkLastDisconnectLog = sdkLastDisconnectLog;
    }

    public boolean isRemoteCamera() {
        return remoteCamera;
    }

    public void setRemoteCamera(boolean remoteCamera) {
        this.remoteCamera = remoteCamera;
    }

    public boolean isNewSportsIconProtocolSwitch() {
        return isNewSportsIconProtocolSwitch;
    }

    public void setNewSportsIconProtocolSwitch(boolean newSportsIconProtocolSwitch) {
        isNewSportsIconProtocolSwitch = newSportsIconProtocolSwitch;
    }

    public long getLastDisconnectReason() {
        return lastDisconnectReason;
    }

    public void setLastDisconnectReason(long lastDisconnectReason) {
        this.lastDisconnectReason = lastDisconnectReason;
    }

    public long getLastDisconnectTimestamp() {
        return lastDisconnectTimestamp;
    }

    public void setLastDisconnectTimestamp(long lastDisconnectTimestamp) {
        this.lastDisconnectTimestamp = lastDisconnectTimestamp;
    }

    /**
     * With a null message every field keeps its default: empty strings, false, 0 and a null log.
     * Protobuf getters return their type's default for fields the device did not send.
     */
    public DeviceInfoBean(DeviceProtos.SEDeviceInfo seDeviceInfo) {
        if (seDeviceInfo != null) {
            firmwareVersion = seDeviceInfo.getFirmwareVersion();
            equipmentNumber = seDeviceInfo.getEquipmentNumber();
            mac = seDeviceInfo.getMac();
            serialNumber = seDeviceInfo.getSerialNumber();
            // Both flags need has*() and get*() to be true, so a field missing from the message
            // reads as false rather than as whatever default its getter returns.
            remoteCamera = seDeviceInfo.hasRemoteDeviceRemoteCameraSwitch() && seDeviceInfo.getRemoteDeviceRemoteCameraSwitch();
            isNewSportsIconProtocolSwitch = seDeviceInfo.hasSportsIconFunctionProtocolSwitch() && seDeviceInfo.getSportsIconFunctionProtocolSwitch();
            lastDisconnectReason = seDeviceInfo.getLastDisconnectReason();
            lastDisconnectTimestamp = seDeviceInfo.getLastDisconnectTimestamp();
        }
    }

    /**
     * Prints only the four identity strings; the flags, the disconnect values and the log are left
     * out.
     */
    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", equipmentNumber='" + equipmentNumber + '\'' +
                ", mac='" + mac + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }

}
