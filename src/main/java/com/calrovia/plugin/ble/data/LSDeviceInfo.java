/*
 * Holds what the manager knows of one device: identity (name, address, broadcast id, serial, type,
 * protocol, model), versions, signal strength, battery, pairing and registration state, and an
 * optional user profile. Setting the MAC address fills the broadcast id once. The overrides
 * getDeviceMac and getAdvertisementData answer from macAddress and manufactureData, so code
 * holding the DeviceInfo type sees these same fields. Every field starts null or 0 and is filled
 * only through setters, so toString and getDeviceSimplifyInfo may print null values.
 */
package com.calrovia.plugin.ble.data;

import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.calrovia.plugin.ble.link.gatt.DeviceInfo;

/**
 * A device as the manager knows it: found by a scan or added by the app, keyed by its MAC address.
 * The broadcast id is the MAC address without colons, in upper case.
 */
public class LSDeviceInfo extends DeviceInfo {

    private String deviceName;
    private String macAddress;
    /**
     * Separate from macAddress: setBroadcastID stores any text as given, and setMacAddress writes
     * it only while it is still null.
     */
    private String broadcastID;
    private String deviceId;
    private String deviceSn;
    private String deviceType;
    private String protocolType;
    private String modelNumber;
    private String firmwareVersion;
    private String hardwareVersion;
    /**
     * Advertised bytes as text, returned unchanged by getAdvertisementData.
     */
    private String manufactureData;
    private int rssi;
    private int battery;
    private int registerStatus;
    private int pairMode;
    private ATUserInfo userInfo;

    public LSDeviceInfo() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Also derives the broadcast id when none is set yet.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        // The null check means the first non-null address fixes the id: "aa:bb:cc:dd:ee:ff" gives
        // "AABBCCDDEEFF", and a later, different address leaves that id in place. A null address
        // clears macAddress but keeps the id.
        if (broadcastID == null && macAddress != null) {
            broadcastID = macAddress.replace(":", "").toUpperCase();
        }
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getManufactureData() {
        return manufactureData;
    }

    public void setManufactureData(String manufactureData) {
        this.manufactureData = manufactureData;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getPairMode() {
        return pairMode;
    }

    public void setPairMode(int pairMode) {
        this.pairMode = pairMode;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * 1 when the device id is registered on the device.
     */
    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    /**
     * The user profile a scale keeps, when the app gave one.
     */
    public ATUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ATUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String getDeviceMac() {
        return macAddress;
    }

    @Override
    public String getAdvertisementData() {
        return manufactureData;
    }

    /**
     * Name, address and protocol in one line, for logs.
     */
    public String getDeviceSimplifyInfo() {
        // Null fields print as the text "null", for example "[null,<address>,null]" before a name
        // or protocol is set.
        return "[" + deviceName + "," + macAddress + "," + protocolType + "]";
    }

    @Override
    public String toString() {
        // Leaves out serial, model, hardware version, battery, pair mode, register status and user
        // info.
        return "LSDeviceInfo{deviceName='" + deviceName + "', macAddress='" + macAddress + "', broadcastID='"
                + broadcastID + "', deviceId='" + deviceId + "', deviceType='" + deviceType + "', protocolType='"
                + protocolType + "', firmwareVersion='" + firmwareVersion + "', rssi=" + rssi + '}';
    }
}
