/*
 * Carries one upload of heart rate samples: identifiers, a normal or running type code, a start
 * time kept both as seconds in utc and as a Date, and the sample list. setUtc and setMeasureTime
 * each update both time fields, with one-second precision. equals and hashCode use only
 * sendingPeriod and utc, so two uploads with the same values compare equal even when their samples
 * differ.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PedometerHeartRateData {
    /**
     * Normal heart rate data
     */
    public static final int HEART_RATE_TYPE_NORMAL = 0x00;
    /**
     * Running heart rate data
     */
    public static final int HEART_RATE_TYPE_RUNNING = 0x01;

    public String deviceId;
    public String broadcastId;

    @Deprecated
    public int sendingPeriod;

    /**
     * Measurement time of the first heart rate, in seconds
     */
    public long utc;

    public int remainCount;

    public int deltaUtc;
    /**
     * heart rate collection
     */
    public List heartRates = new ArrayList();

    /**
     * Starts as its own Date, which setUtc changes in place. After setMeasureTime it is the
     * caller's Date, so any later setUtc call changes that caller's object too.
     */
    public Date measureTime = new Date();

    /**
     * 0 - Normal heart rate
     * 1 - Running heart rate
     */
    private int type = HEART_RATE_TYPE_NORMAL;

    /**
     * Copies the list before looping, so the appends iterate a snapshot. Each element is cast to
     * Integer, so samples 72 and 75 give "72;75;", while a null or empty list gives the text
     * "null".
     */
    private String getHeartRateStatus() {
        if (heartRates == null || heartRates.size() == 0) {
            return "null";
        }
        StringBuffer heartRateBuff = new StringBuffer();
        List copyBufferDatas = new ArrayList(heartRates);
        for (Object o : copyBufferDatas) {
            heartRateBuff.append((Integer) o + ";");
        }
        return heartRateBuff.toString();
    }

    public void addHeartRates(int heartRate) {
        heartRates.add(heartRate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PedometerHeartRateData other = (PedometerHeartRateData) obj;
        if (sendingPeriod != other.sendingPeriod)
            return false;
        if (utc != other.utc)
            return false;
        return true;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public int getDeltaUtc() {
        return deltaUtc;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List getHeartRates() {
        return heartRates;
    }

    public int getLength() {
        return heartRates.size();
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getSendingPeriod() {
        return sendingPeriod;
    }

    /**
     * Get the type of heart rate
     *
     * @return HEART_RATE_TYPE_NORMAL - Normal heart rate HEART_RATE_TYPE_RUNNING - Running heart rate
     */
    public int getType() {
        return type;
    }

    public long getUtc() {
        return utc;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + sendingPeriod;
        // Folds the 64-bit utc into 32 bits by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = prime * result + (int) (utc ^ (utc >>> 32));
        return result;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setDeltaUtc(int deltaUtc) {
        this.deltaUtc = deltaUtc;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMeasureTime(Date date) {
        if (date == null) {
            return;
        }
        measureTime = date;
        // Milliseconds are divided by 1000 and truncated, so a Date at 1500 ms gives utc 1 and the
        // extra 500 ms is dropped. A null date leaves both fields unchanged.
        utc = date.getTime() / 1000;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSendingPeriod(int sendingPeriod) {
        this.sendingPeriod = sendingPeriod;
    }

    /**
     * Set the type of heart rate
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUtc(long utc) {
        this.utc = utc;
        // Converts seconds back to milliseconds in long arithmetic, so utc 1 sets the Date to 1000
        // ms.
        measureTime.setTime(utc * 1000);
    }

    @Override
    public String toString() {
        return "PedometerHeartRateData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", sendingPeriod="
                + sendingPeriod + ", utc=" + utc + ", remainCount=" + remainCount + ", deltaUtc=" + deltaUtc
                + ", heartRates=" + getHeartRateStatus() + ", measureTime=" + measureTime + ", type=" + type + "]";
    }

}
