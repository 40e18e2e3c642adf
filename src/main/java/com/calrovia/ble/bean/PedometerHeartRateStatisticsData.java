/*
 * Holds one heart rate statistics record: device identifiers, a measurement time kept both as
 * seconds in utc and as a Date, and three heart rate range values. equals and hashCode use only
 * utc. Two records from the same second are therefore treated as the same record, whatever their
 * range values or device.
 */
package com.calrovia.ble.bean;

import java.util.Date;

/**
 * 心率统计数据
 */
public class PedometerHeartRateStatisticsData {

    private String deviceId;

    private String broadcastId;

    /**
     * Measurement time, in seconds
     */
    private long utc;

    /**
     * Starts as its own Date, which setUtc changes in place. After setMeasureTime it is the
     * caller's Date, so setUtc then alters that caller's object.
     */
    private Date measureTime = new Date();
    /**
     * 心率区间第一档
     */
    private int heartRateRange1;
    /**
     * 心率区间第二档
     */
    private int heartRateRange2;
    /**
     * 心率区间第三档
     */
    private int heartRateRange3;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PedometerHeartRateStatisticsData other = (PedometerHeartRateStatisticsData) obj;
        return utc == other.utc;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getHeartRateRange1() {
        return heartRateRange1;
    }

    public int getHeartRateRange2() {
        return heartRateRange2;
    }

    public int getHeartRateRange3() {
        return heartRateRange3;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public long getUtc() {
        return utc;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        return prime * result + (int) (utc ^ (utc >>> 32));
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeartRateRange1(int heartRateRange1) {
        this.heartRateRange1 = heartRateRange1;
    }

    public void setHeartRateRange2(int heartRateRange2) {
        this.heartRateRange2 = heartRateRange2;
    }

    public void setHeartRateRange3(int heartRateRange3) {
        this.heartRateRange3 = heartRateRange3;
    }

    public void setMeasureTime(Date date) {
        if (date == null) {
            return;
        }
        measureTime = date;
        // Truncates milliseconds to whole seconds, so 2999 ms gives utc 2. A null date is ignored
        // and both fields keep their previous values.
        utc = date.getTime() / 1000;
    }

    public void setUtc(long utc) {
        this.utc = utc;
        // Sets the Date from seconds in long arithmetic, so utc 2 gives 2000 ms and the two time
        // fields agree again.
        measureTime.setTime(utc * 1000);
    }

    @Override
    public String toString() {
        return "PedometerHeartRateStatisticsData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", utc="
                + utc + ", measureTime=" + measureTime + ", heartRateRange1=" + heartRateRange1 + ", heartRateRange2="
                + heartRateRange2 + ", heartRateRange3=" + heartRateRange3 + "]";
    }

}
