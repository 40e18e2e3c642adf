/*
 * Copies the continuous body-temperature setting out of its protobuf message: the mode as the
 * enum's number, the frequency, and start and end times wrapped in SettingTimeBean.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * 功能：人体温度设置
 */
public class BodyTemperatureSettingBean implements Serializable {
    public int mode;
    public int frequency;
    public SettingTimeBean startTime;
    public SettingTimeBean endTime;

    public BodyTemperatureSettingBean(SettingMenuProtos.SEContinuousBodyTemperature continuousBodyTemperature) {
        this.mode = continuousBodyTemperature.getMode().getNumber();
        this.frequency = continuousBodyTemperature.getFrequency();
        this.startTime = new SettingTimeBean(continuousBodyTemperature.getStartTime());
        this.endTime = new SettingTimeBean(continuousBodyTemperature.getEndTime());
    }

    /**
     * Leaves startTime and endTime null and mode and frequency at 0, so callers must fill the
     * times before reading them.
     */
    public BodyTemperatureSettingBean() {
    }

    @Override
    public String toString() {
        return "BodyTemperatureSettingBean{" +
                "mode=" + mode +
                ", frequency=" + frequency +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
