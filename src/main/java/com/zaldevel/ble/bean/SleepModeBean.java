/*
 * Carries sleep-mode settings: an on/off switch, a start and end time, and three feature toggles.
 * One constructor takes the values directly; the other copies them out of a protobuf SESleepMode
 * message, wrapping both times in SettingTimeBean.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

public class SleepModeBean {
    public boolean sleepModeSwitch;
    public SettingTimeBean startTime;
    public SettingTimeBean endTime;
    public boolean rapidEyeMovement;
    public boolean smartSwitch;
    public boolean minimizeScreen;

    /**
     * Stores the given time objects by reference, so later changes to them show through this bean.
     */
    public SleepModeBean(boolean sleepModeSwitch, SettingTimeBean startTime, SettingTimeBean endTime, boolean rapidEyeMovement, boolean smartSwitch, boolean minimizeScreen) {
        this.sleepModeSwitch = sleepModeSwitch;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rapidEyeMovement = rapidEyeMovement;
        this.smartSwitch = smartSwitch;
        this.minimizeScreen = minimizeScreen;
    }

    /**
     * Reads each field from the message with its generated getter; each time is wrapped in a new
     * SettingTimeBean built from the message's time.
     */
    public SleepModeBean(SettingMenuProtos.SESleepMode sleepMode) {
        this.sleepModeSwitch = sleepMode.getSleepModeSwitch();
        this.startTime = new SettingTimeBean(sleepMode.getStartTime());
        this.endTime = new SettingTimeBean(sleepMode.getEndTime());
        this.rapidEyeMovement = sleepMode.getRapidEyeMovement();
        // smartSwitch is filled from the message's do-not-disturb smart switch and minimizeScreen
        // from its minimize-screen-brightness flag, so the bean's names differ from the protobuf
        // fields.
        this.smartSwitch = sleepMode.getDoNotDisturbSmartSwitch();
        this.minimizeScreen = sleepMode.getMinimizeScreenBrightness();
    }

    @Override
    public String toString() {
        return "SleepModeBean{" +
                "sleepModeSwitch=" + sleepModeSwitch +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", rapidEyeMovement=" + rapidEyeMovement +
                ", smartSwitch=" + smartSwitch +
                ", minimizeScreen=" + minimizeScreen +
                '}';
    }
}
