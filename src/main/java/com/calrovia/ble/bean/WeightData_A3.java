/*
 * Mutable measurement record filled through setters, with no validation or unit conversion.
 * Numeric fields start at 0 and strings at null until set. date and utc are held separately, and
 * nothing here keeps them consistent.
 */
package com.calrovia.ble.bean;

/**
 * A weight measurement of a scale: weight in kg, impedance in ohm (0 when the scale measured
 * none), time as seconds since 1970.
 */
public class WeightData_A3 {

    private String broadcastId;
    private String deviceId;
    private String deviceSn;
    private String date;
    /**
     * Seconds, not milliseconds: a Java millisecond time of 1700000000000 must be divided by 1000
     * to give 1700000000 before setUtc.
     */
    private long utc;
    private double weight;
    /**
     * 0 stands for no measurement rather than a reading of zero ohm.
     */
    private double impedance;
    private int userId;
    /**
     * A bare int code rather than a UnitType; weight is not converted by it.
     */
    private int unit;
    private int remainCount;
    private int heartRate;
    /**
     * Stored as given; left out of toString along with deviceSn and heartRate.
     */
    private double voltageData;
    /**
     * false until set, so a record whose setter was never called reads as not realtime.
     */
    private boolean realtimeData;

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getImpedance() {
        return impedance;
    }

    public void setImpedance(double impedance) {
        this.impedance = impedance;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getVoltageData() {
        return voltageData;
    }

    public void setVoltageData(double voltageData) {
        this.voltageData = voltageData;
    }

    public boolean isRealtimeData() {
        return realtimeData;
    }

    public void setRealtimeData(boolean realtimeData) {
        this.realtimeData = realtimeData;
    }

    @Override
    public String toString() {
        // Concatenation prints null strings as "null"; doubles print in Java's default form, e.g.
        // 70.5 for weight.
        return "WeightData_A3 [broadcastId=" + broadcastId + ", deviceId=" + deviceId + ", date=" + date + ", utc=" + utc
                + ", weight=" + weight + ", impedance=" + impedance + ", userId=" + userId + ", unit=" + unit
                + ", remainCount=" + remainCount + ", realtimeData=" + realtimeData + "]";
    }
}
