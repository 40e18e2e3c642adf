/*
 * Mutable record of a device's identity, protocol, versions and status numbers, each behind a
 * getter and setter with no checks. Strings start null and ints 0 until set, so an unset
 * pairStatus or registerStatus reads as not pairing and not registered. Gson maps JSON keys to
 * these field names, so renaming a field changes the stored key and leaves values in older JSON
 * unread.
 */
package com.calrovia.ble.bean;

/**
 * A measuring device as LsBleManager reports and takes it. The app keeps it as JSON (Gson), so it
 * holds plain fields only.
 */
public class LsDeviceInfo {

    private String deviceName;
    /**
     * Kept separately from macAddress; nothing here links the two or checks either format.
     */
    private String broadcastID;
    private String macAddress;
    private String deviceId;
    /**
     * Stored alongside deviceId; nothing here keeps the two consistent.
     */
    private String deviceSn;
    /** Device type code, e.g. "01" for a weight scale (DeviceType values). */
    private String deviceType;
    /** ProtocolType name, e.g. "A6". */
    private String protocolType;
    /**
     * Model and version strings are stored as given, with no parsing or comparison here.
     */
    private String modelNumber;
    private String softwareVersion;
    private String hardwareVersion;
    private String firmwareVersion;
    private String manufactureName;
    /** 1 when the device advertises that it is in pairing mode. */
    private int pairStatus;
    /** 1 when the device already holds an ID given by the app. */
    private int registerStatus;
    /**
     * Raw int as set; no sign or range is enforced.
     */
    private int rssi;
    /**
     * Any int is accepted; nothing here limits it to a percent range.
     */
    private int battery;
    /**
     * 0 until set, with no check.
     */
    private int maxUserQuantity;
    /**
     * false until set; Gson writes it as a JSON boolean.
     */
    private boolean delayDisconnect;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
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

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public int getPairStatus() {
        return pairStatus;
    }

    public void setPairStatus(int pairStatus) {
        this.pairStatus = pairStatus;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getMaxUserQuantity() {
        return maxUserQuantity;
    }

    public void setMaxUserQuantity(int maxUserQuantity) {
        this.maxUserQuantity = maxUserQuantity;
    }

    public boolean isDelayDisconnect() {
        return delayDisconnect;
    }

    public void setDelayDisconnect(boolean delayDisconnect) {
        this.delayDisconnect = delayDisconnect;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" instead of throwing; deviceSn,
        // hardwareVersion, manufactureName, maxUserQuantity and delayDisconnect are not included.
        return "LsDeviceInfo [deviceName=" + deviceName + ", broadcastID=" + broadcastID + ", macAddress=" + macAddress
                + ", deviceId=" + deviceId + ", deviceType=" + deviceType + ", protocolType=" + protocolType
                + ", modelNumber=" + modelNumber + ", softwareVersion=" + softwareVersion + ", firmwareVersion="
                + firmwareVersion + ", pairStatus=" + pairStatus + ", registerStatus=" + registerStatus + ", rssi="
                + rssi + ", battery=" + battery + "]";
    }
}
