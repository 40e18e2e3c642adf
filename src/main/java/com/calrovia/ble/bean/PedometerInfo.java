/*
 * Holds the information reported for one device: address, model, software and hardware versions,
 * time zone, the heart rate detection flag, the start and end of a disabled-detection period, and
 * a maximum data size. Only the four disabled-detection time accessors are synchronized. They lock
 * on this instance, so a reader of either time waits for any writer of either. Every other field
 * has plain accessors with no locking.
 */
package com.calrovia.ble.bean;

/**
 * 设备信息
 */
public class PedometerInfo {

    /**
     * 设备的Mac地址
     */
    private String macAddress;
    /**
     * 设备的Model Number
     */
    private String modelNumber;
    /**
     * 设备的Software版本
     */
    private String softwareVersion;
    /**
     * 设备的Hardware版本
     */
    private String hardwareVersion;
    /**
     * 手环当前时区
     */
    private String currentTimeZone;
    /**
     * 是否启动了心率检测
     */
    private boolean enableHeartRateDetection;
    /**
     * 禁用检测开始时间
     */
    private String disableDetectionStartTime;
    /**
     * 禁用检测结束时间
     */
    private String disableDetectionEndTime;
    /**
     * 设备可存放运动数据的最大长度
     */
    private Integer measurementDataSize;

    public String getCurrentTimeZone() {
        return currentTimeZone;
    }

    /**
     * Synchronized on this instance like the other disable-time accessors, so it sees the latest
     * value written by either synchronized setter.
     */
    public synchronized String getDisableDetectionEndTime() {
        return disableDetectionEndTime;
    }

    public synchronized String getDisableDetectionStartTime() {
        return disableDetectionStartTime;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Returns the boxed value, which is null until setMeasurementDataSize is called; assigning
     * that null to an int throws NullPointerException.
     */
    public Integer getMeasurementDataSize() {
        return measurementDataSize;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public boolean isEnableHeartRateDetection() {
        return enableHeartRateDetection;
    }

    public void setCurrentTimeZone(String currentTimeZone) {
        this.currentTimeZone = currentTimeZone;
    }

    /**
     * Shares the instance lock with the getters, but start and end are set by separate calls. A
     * reader between those calls can therefore see a new end time paired with the old start time.
     */
    public synchronized void setDisableDetectionEndTime(
            String disableDetectionEndTime) {
        this.disableDetectionEndTime = disableDetectionEndTime;
    }

    public synchronized void setDisableDetectionStartTime(
            String disableDetectionStartTime) {
        this.disableDetectionStartTime = disableDetectionStartTime;
    }

    public void setEnableHeartRateDetection(boolean enableHeartRateDetection) {
        this.enableHeartRateDetection = enableHeartRateDetection;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMeasurementDataSize(Integer measurementDataSize) {
        this.measurementDataSize = measurementDataSize;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    @Override
    public String toString() {
        return "PedometerInfo [macAddress=" + macAddress + ", modelNumber="
                + modelNumber + ", softwareVersion=" + softwareVersion
                + ", hardwareVersion=" + hardwareVersion + ", currentTimeZone="
                + currentTimeZone + ", enableHeartRateDetection="
                + enableHeartRateDetection + ", disableDetectionStartTime="
                + disableDetectionStartTime + ", disableDetectionEndTime="
                + disableDetectionEndTime + ", measurementDataSize="
                + measurementDataSize + "]";
    }

}
