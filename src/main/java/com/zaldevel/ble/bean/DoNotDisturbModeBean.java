/*
 * Carries the do-not-disturb settings, read from a SettingMenuProtos.SEDoNotDisturbMode message or
 * set by hand. One constructor copies every field out of a received message, and another takes the
 * four values directly. The empty one leaves both switches false and both times null until they
 * are assigned.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * <pre>
 *     @description:  将"勿扰模式"封装成对象
 * </pre>
 */
public class DoNotDisturbModeBean implements Serializable {

    /**
     * 勿扰模式开关
     */
    public boolean isSwitch;
    /**
     * 开始时间(开启勿扰模式的起始时间)
     */
    public SettingTimeBean startTime;
    /**
     * 结束时间(关闭勿扰模式的结束时间)
     */
    public SettingTimeBean endTime;
    /**
     * 智能开关
     */
    public boolean isSmartSwitch;

    public DoNotDisturbModeBean() {
    }

    /**
     * Each getter on the message is read once. Both times go through SettingTimeBean's message
     * constructor, so startTime and endTime are never null on this path.
     */
    public DoNotDisturbModeBean(SettingMenuProtos.SEDoNotDisturbMode seDoNotDisturbMode) {
        isSwitch = seDoNotDisturbMode.getDoNotDisturbSwitch();
        startTime = new SettingTimeBean(seDoNotDisturbMode.getStartTime());
        endTime = new SettingTimeBean(seDoNotDisturbMode.getEndTime());
        isSmartSwitch = seDoNotDisturbMode.getDoNotDisturbSmartSwitch();
    }

    public DoNotDisturbModeBean(boolean isSwitch, SettingTimeBean startTime, SettingTimeBean endTime, boolean isSmartSwitch) {
        this.isSwitch = isSwitch;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isSmartSwitch = isSmartSwitch;
    }

    @Override
    public String toString() {
        // Prints one field per line so that the nested SettingTimeBean output stays readable in
        // logs.
        return "DoNotDisturbModeBean{" + "\n" +
                "isSwitch=" + isSwitch + "," + "\n" +
                "startTime=" + startTime + "," + "\n" +
                "endTime=" + endTime + "," + "\n" +
                "isSmartSwitch=" + isSmartSwitch + "\n" +
                '}';
    }
}
