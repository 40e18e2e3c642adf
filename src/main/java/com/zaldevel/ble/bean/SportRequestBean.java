/*
 * Mirrors a sport start or stop request as plain fields with getters and setters. The protobuf
 * constructor flattens the message's enum fields to their int numbers, so the bean carries no
 * protobuf types and can instead be built empty and filled with setters.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SportingProtos;

public class SportRequestBean {
    public long timestamp;  // 时间戳
    public int sportType;  // 运动类型 enum SportType
    public int state;  // 开启或者关闭运动
    public int supportVersions;

    public SportRequestBean() {
    }

    public SportRequestBean(SportingProtos.SESportRequest sportRequest) {
        this.timestamp = sportRequest.getTimestamp();
        // getNumber() gives the wire number of the enum constant, so sportType and state hold
        // those numbers, not enum objects; compare them with the enums' numbers.
        this.sportType = sportRequest.getSportType().getNumber();
        this.state = sportRequest.getState().getNumber();
        this.supportVersions = sportRequest.getSupportVersions();
    }

    public int getSportType() {
        return sportType;
    }

    public int getState() {
        return state;
    }

    public int getSupportVersions() {
        return supportVersions;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSupportVersions(int supportVersions) {
        this.supportVersions = supportVersions;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "SportRequestBean{" +
                "timestamp=" + timestamp +
                ", sportType=" + sportType +
                ", state=" + state +
                ", supportVersions=" + supportVersions +
                '}';
    }
}
