/*
 * Holds one batch of uploaded heart beat entries. It carries device identifiers, a flag, the
 * upload time, the remaining and current upload counts, and a list of HeartbeatData items. Items
 * are appended one at a time with addHeartBeat or the whole list is replaced. flag can be set and
 * appears in toString, but nothing here reads it back.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class PedometerHeartbeatData {

    private String deviceId;
    private String broadcastId;


    private int flag;
    /**
     * 本次上传的时间点
     */
    private long utc;
    /**
     * 数据剩余量
     */
    private int remainCount;
    /**
     * 当前上传数量
     */
    private int currentUploadingCount;
    /**
     * 具体的心博数据
     */
    private List heartBeats = new ArrayList();

    /**
     * Appends to whatever list is current; after setHeartBeats(null), this throws
     * NullPointerException.
     */
    public void addHeartBeat(HeartbeatData heartBeat) {
        heartBeats.add(heartBeat);
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public int getCurrentUploadingCount() {
        return currentUploadingCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List getHeartBeats() {
        return heartBeats;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public long getUtc() {
        return utc;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setCurrentUploadingCount(int currentUploadingCount) {
        this.currentUploadingCount = currentUploadingCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeartBeats(List heartBeats) {
        this.heartBeats = heartBeats;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    /**
     * Stored as given, with no unit conversion and no Date derived from it.
     */
    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "HeartBeatData [deviceId=" + deviceId + ", broadcastId=" + broadcastId + ", flag=" + flag + ", utc="
                + utc + ", remainCount=" + remainCount + ", currentUploadingCount=" + currentUploadingCount
                + ", heartBeats=" + heartBeats + "]";
    }

}
