/*
 * Holds the information-screen display settings, taken from the SettingMenuProtos display message
 * or supplied directly: a timing mode number, a start and an end time, and a dial style.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class ScreenDisplayBean implements Serializable {
    public int timingMode;
    public SettingTimeBean startTime;
    public SettingTimeBean endTime;
    public DialStyleBean dialStyle;

    public ScreenDisplayBean() {
    }

    public ScreenDisplayBean(int timingMode, SettingTimeBean startTime, SettingTimeBean endTime, DialStyleBean dialStyle) {
        this.timingMode = timingMode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dialStyle = dialStyle;
    }

    /**
     * Both enums are reduced to their numbers: the timing mode is stored as an int, and the dial
     * style number is handed to a new DialStyleBean.
     */
    public ScreenDisplayBean(SettingMenuProtos.SEInformationScreenDisplay seInformationScreenDisplay) {
        this.timingMode = seInformationScreenDisplay.getTimingMode().getNumber();
        this.startTime = new SettingTimeBean(seInformationScreenDisplay.getStartTime());
        this.endTime = new SettingTimeBean(seInformationScreenDisplay.getEndTime());
        this.dialStyle = new DialStyleBean(seInformationScreenDisplay.getDialStyle().getNumber());

    }

    @Override
    public String toString() {
        return "ScreenDisplayBean{\n" +
                "timingMode=" + timingMode +
                ",\nstartTime=" + startTime +
                ",\nendTime=" + endTime +
                ",\ndialStyle=" + dialStyle +
                "\n}";
    }
}
