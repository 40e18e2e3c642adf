/*
 * Captures the state of a running sport session: type, timestamp, duration, paused and standalone
 * flags, selected version and whether it was launched. It is built either empty for the setters or
 * from a protobuf SESportStatus, and SportResponseBean can carry one as its status.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SportingProtos;

public class SportStatusBean {
    public int sportType;  //运动类型 enum SportType
    public long timestamp;//时间戳
    public long duration;  //运动时长
    public boolean isPaused;   // 是否暂停
    public boolean isStandalone;   //是否独立运动
    public int selectVersion;    //选项版本
    public boolean isAppLaunched;    // 是否已经启动运动

    public SportStatusBean() {
    }

    /**
     * Copies every field from the message; the sport type enum is stored as its wire number, the
     * other values as their getters return them.
     */
    public SportStatusBean(SportingProtos.SESportStatus sportStatus) {
        this .sportType= sportStatus.getSportType().getNumber();
        this.timestamp= sportStatus.getTimestamp();
        this.duration= sportStatus.getDuration();
        // The message getters drop the is prefix, so getPaused, getStandalone and getAppLaunched
        // fill isPaused, isStandalone and isAppLaunched.
        this.isPaused= sportStatus.getPaused();
        this. isStandalone= sportStatus.getStandalone();
        this.selectVersion= sportStatus.getSelectVersion();
        this. isAppLaunched= sportStatus.getAppLaunched();
    }

    public long getDuration() {
        return duration;
    }

    public int getSelectVersion() {
        return selectVersion;
    }

    public int getSportType() {
        return sportType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The boolean accessors keep a single is prefix, so isAppLaunched() reads the field of the
     * same name.
     */
    public boolean isAppLaunched() {
        return isAppLaunched;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStandalone() {
        return isStandalone;
    }

    /**
     * Setters take the name without the is prefix and assign the prefixed field directly.
     */
    public void setAppLaunched(boolean appLaunched) {
        isAppLaunched = appLaunched;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public void setSelectVersion(int selectVersion) {
        this.selectVersion = selectVersion;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStandalone(boolean standalone) {
        isStandalone = standalone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "SportStatusBean{" +
                "sportType=" + sportType +
                ", timestamp=" + timestamp +
                ", duration=" + duration +
                ", isPaused=" + isPaused +
                ", isStandalone=" + isStandalone +
                ", selectVersion=" + selectVersion +
                ", isAppLaunched=" + isAppLaunched +
                '}';
    }
}
