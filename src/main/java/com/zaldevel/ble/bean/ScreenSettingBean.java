/*
 * Holds the screen settings, copied field by field from the SettingMenuProtos screen message or
 * given directly: a brightness level, a normally-on switch, an on-screen duration and a
 * double-click option.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class ScreenSettingBean implements Serializable {
    public int level;
    public boolean isSwitch;
    public int duration;
    public boolean doubleClick;

    public ScreenSettingBean() {
    }

    public ScreenSettingBean(int level, boolean isSwitch, int duration, boolean doubleClick) {
        this.level = level;
        this.isSwitch = isSwitch;
        this.duration = duration;
        this.doubleClick = doubleClick;
    }

    /**
     * Field names differ from the proto: level is the brightness level, isSwitch the normally-on
     * switch and duration the on-screen duration, all passed through unchanged.
     */
    public ScreenSettingBean(SettingMenuProtos.SEScreenSetting seScreenSetting) {
        this.level = seScreenSetting.getBrightnessLevel();
        this.isSwitch = seScreenSetting.getNormallyOnSwitch();
        this.duration = seScreenSetting.getOnScreenDuration();
        this.doubleClick = seScreenSetting.getDoubleClickTheHighlightedScreen();
    }

    @Override
    public String toString() {
        return "ScreenSettingBean{\n" +
                "level=" + level +
                ",\nisSwitch=" + isSwitch +
                ",\nduration=" + duration +
                ",\ndoubleClick=" + doubleClick +
                "\n}";
    }
}
