/*
 * Groups two identifier strings, three integer counters and a raw List of records, with no logic
 * beyond getters, setters and toString. Nothing here ties count or length to the list's size, so
 * callers must keep them consistent.
 */
package com.calrovia.ble.bean;

import java.util.List;

public class MoodbeamData {
    private String deviceId;
    private String broadcastId;
    private int remainingAmount;
    private int count;
    private int length;
    /**
     * Raw List, so element types are not checked and readers must cast. The same reference is
     * stored and returned, so changes made through it elsewhere show here.
     */
    private List records;

    public String getBroadcastId() {
        return broadcastId;
    }

    public int getCount() {
        return count;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getLength() {
        return length;
    }

    public List getRecords() {
        return records;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRecords(List records) {
        this.records = records;
    }

    public void setRemainingAmount(int remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    @Override
    public String toString() {
        // String concatenation prints a null list or id as "null" instead of throwing.
        return "MoodbeamData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", remainingAmount=" + remainingAmount + ", count=" + count + ", length=" + length
                + ", records=" + records + "]";
    }

}
