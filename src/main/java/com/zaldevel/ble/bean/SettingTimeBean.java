/*
 * Holds a time of day as hour, minute, second and millisecond values, either copied from a
 * SettingMenuProtos time message or set from an hour and a minute.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class SettingTimeBean implements Serializable {
    public int hour;
    public int minuter;
    public int second;
    public int millisecond;

    /**
     * second and millisecond stay 0, and no range check is made on hour or minute.
     */
    public SettingTimeBean(int hour, int minuter) {
        this.hour = hour;
        this.minuter = minuter;
    }

    public SettingTimeBean(SettingMenuProtos.SESettingTime seSettingTime) {
        this.hour = seSettingTime.getHour();
        this.minuter = seSettingTime.getMinuter();
        this.second = seSettingTime.getSecond();
        this.millisecond = seSettingTime.getMillisecond();
    }

    @Override
    public String toString() {
        return "SettingTimeBean{" +
                "hour=" + hour +
                ",minuter=" + minuter +
                ",second=" + second +
                ",millisecond=" + millisecond +
                '}';
    }
}
