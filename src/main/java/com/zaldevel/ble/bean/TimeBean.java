/*
 * A calendar date and clock time as six separate ints, built empty, from values, or copied from
 * the protobuf SETime message.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.CommonProtos;

import java.io.Serializable;

/**
 * 年月日时分秒
 */
public class TimeBean implements Serializable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public TimeBean() {
    }

    public TimeBean(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * Goes through the six-argument constructor, so both keep the same field order.
     */
    public TimeBean(CommonProtos.SETime time) {
        this(time.getYear(), time.getMonth(), time.getDay(), time.getHour(), time.getMinute(), time.getSecond());
    }

    @Override
    public String toString() {
        // No zero padding: month 3, hour 9 and minute 7 print as 3 and 9:7, not 03 and 09:07.
        return "TimeBean{" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second + '}';
    }
}
