/*
 * Carries one upload of blood oxygen readings: device identifiers, a sending period, a start time
 * kept both as seconds in utc and as a Date, a remaining count, a time delta and the readings
 * list. equals and hashCode use broadcastId, deviceId, deltaUtc and utc, and a null identifier
 * matches only null. sendingPeriod, remainCount and the readings do not affect equality.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * blood oxygen data
 */
public class PedometerOxygen {

    private String deviceId;

    private String broadcastId;

    private int sendingPeriod;
    /**
     * Measurement time, in seconds
     */
    private long utc;

    private int remainCount;

    private int deltaUtc;
    /**
     * The data of blood oxygen
     */
    private List oxygens = new ArrayList();

    private Date measureTime = new Date();

    /**
     * Boxes the int and appends it to the current list; after setOxygens(null), this throws
     * NullPointerException.
     */
    public void addOxygenData(int oxygen) {
        oxygens.add(oxygen);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PedometerOxygen other = (PedometerOxygen) obj;
        if (broadcastId == null) {
            if (other.broadcastId != null)
                return false;
        } else if (!broadcastId.equals(other.broadcastId)) {
            return false;
        }
        if (deltaUtc != other.deltaUtc)
            return false;
        if (deviceId == null) {
            if (other.deviceId != null)
                return false;
        } else if (!deviceId.equals(other.deviceId)) {
            return false;
        }
        return utc == other.utc;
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

    public int getLength() {
        return oxygens.size();
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public List getOxygens() {
        return oxygens;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getSendingPeriod() {
        return sendingPeriod;
    }

    public long getUtc() {
        return utc;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((broadcastId == null) ? 0 : broadcastId.hashCode());
        result = prime * result + deltaUtc;
        result = prime * result
                + ((deviceId == null) ? 0 : deviceId.hashCode());
        // Folds the 64-bit utc into 32 bits by XOR of its halves. The same four fields as in
        // equals feed the hash, so equal objects get equal hashes.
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

    /**
     * The date must not be null, because its getTime is called. Milliseconds are truncated to
     * seconds, so 1999 ms gives utc 1. The passed Date becomes the stored one, so a later setUtc
     * changes the caller's object.
     */
    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
        this.utc = this.measureTime.getTime() / 1000;
    }

    public void setOxygens(List oxygens) {
        this.oxygens = oxygens;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSendingPeriod(int sendingPeriod) {
        this.sendingPeriod = sendingPeriod;
    }

    public void setUtc(long utc) {
        this.utc = utc;
        // Updates the held Date in place from seconds, so utc 1 sets it to 1000 ms.
        this.measureTime.setTime(utc * 1000);
    }

    @Override
    public String toString() {
        return "PedometerOxygen [deviceId=" + deviceId + ", broadcastId=" + broadcastId
                + ", sendingPeriod=" + sendingPeriod + ", utc=" + utc
                + ", remainCount=" + remainCount + ", deltaUtc=" + deltaUtc
                + ", oxygens=" + oxygens + ", measureTime=" + measureTime
                + "]";
    }

}
