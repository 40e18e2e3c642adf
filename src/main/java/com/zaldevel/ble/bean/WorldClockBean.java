/*
 * Holds one world-clock city: its name, longitude, latitude and offset. It is built empty or from
 * a protobuf SEWorldClockInfo.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SystemTimeProtos;

import java.io.Serializable;

public class WorldClockBean implements Serializable {

    public String city_name;
    public double longitude; //经度
    public double latitude; //纬度
    public int offset; //偏移量

    public WorldClockBean() {
    }

    /**
     * Copies each field from its message getter with no conversion, so offset keeps the message's
     * unit and sign.
     */
    public WorldClockBean(SystemTimeProtos.SEWorldClockInfo clockInfo) {

        this.city_name = clockInfo.getCityName();
        this.longitude = clockInfo.getLongitude();
        this.latitude = clockInfo.getLatitude();
        this.offset = clockInfo.getOffset();
    }

    @Override
    public String toString() {
        return "WorldClockBean{" +
                "city_name='" + city_name + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", offset=" + offset +
                '}';
    }
}
