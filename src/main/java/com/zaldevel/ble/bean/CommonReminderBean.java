/*
 * Holds one shape of reminder setting shared by five protobuf message types: drink water, meals,
 * medication, sedentary and hand washing. Every message constructor fills the on flag, the start
 * and end time and the frequency. Only the drink-water and sedentary constructors also fill the
 * lunch-break fields, so for the other three noDisturbInLaunch stays false and both noon times
 * stay null. Code reading the bean should check the noon times for null.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class CommonReminderBean implements Serializable {

    /**
     * 字段：是否开启
     */
    public boolean isOn;
    /**
     * 字段：提醒频率
     */
    public int frequency;
    /**
     * 字段：开启时间
     */
    public SettingTimeBean startTime;
    /**
     * 字段：关闭时间
     */
    public SettingTimeBean endTime;
    /**
     * 字段：午休时关闭
     */
    public boolean noDisturbInLaunch;
    /**
     * 字段：午休时间段开始时间
     */
    public SettingTimeBean startNoonTime;
    /**
     * 字段：午休时间段结束时间
     */
    public SettingTimeBean endNoonTime;

    /**
     * The parameter order puts frequency after the two times, unlike the field order; the noon
     * times stay null.
     */
    public CommonReminderBean(boolean isOn, SettingTimeBean startTime, SettingTimeBean endTime, int frequency, boolean noDisturbInLaunch) {
        this.isOn = isOn;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frequency = frequency;
        this.noDisturbInLaunch = noDisturbInLaunch;
    }

    /**
     * Fills all seven fields, including the lunch-break flag and its window.
     */
    public CommonReminderBean(SettingMenuProtos.SEDrinkWaterReminder seDrinkWaterReminder) {
        this.isOn = seDrinkWaterReminder.getOn();
        this.startTime = new SettingTimeBean(seDrinkWaterReminder.getStartTime());
        this.endTime = new SettingTimeBean(seDrinkWaterReminder.getEndTime());
        this.frequency = seDrinkWaterReminder.getFrequency();
        this.noDisturbInLaunch = seDrinkWaterReminder.getNoDisturbInLaunchBreak();
        this.startNoonTime = new SettingTimeBean(seDrinkWaterReminder.getNoDisturbInLaunchBreakStartTime());
        this.endNoonTime = new SettingTimeBean(seDrinkWaterReminder.getNoDisturbInLaunchBreakEndTime());

    }


    /**
     * Meals, like medication and hand washing below, carry no lunch-break fields in this mapping.
     */
    public CommonReminderBean(SettingMenuProtos.SEHaveMealsReminder seHaveMealsReminder) {
        this.isOn = seHaveMealsReminder.getOn();
        this.startTime = new SettingTimeBean(seHaveMealsReminder.getStartTime());
        this.endTime = new SettingTimeBean(seHaveMealsReminder.getEndTime());
        this.frequency = seHaveMealsReminder.getFrequency();

    }

    public CommonReminderBean(SettingMenuProtos.SEMedicationReminder medicationReminder) {
        this.isOn = medicationReminder.getOn();
        this.startTime = new SettingTimeBean(medicationReminder.getStartTime());
        this.endTime = new SettingTimeBean(medicationReminder.getEndTime());
        this.frequency = medicationReminder.getFrequency();
    }

    /**
     * Fills the same seven fields as the drink-water constructor, from the sedentary message's
     * matching getters.
     */
    public CommonReminderBean(SettingMenuProtos.SESedentaryReminder sessentaryReminder) {
        this.isOn = sessentaryReminder.getOn();
        this.startTime = new SettingTimeBean(sessentaryReminder.getStartTime());
        this.endTime = new SettingTimeBean(sessentaryReminder.getEndTime());
        this.frequency = sessentaryReminder.getFrequency();

        this.noDisturbInLaunch = sessentaryReminder.getNoDisturbInLaunchBreak();
        this.startNoonTime = new SettingTimeBean(sessentaryReminder.getNoDisturbInLaunchBreakStartTime());
        this.endNoonTime = new SettingTimeBean(sessentaryReminder.getNoDisturbInLaunchBreakEndTime());
    }

    /**
     * Every field stays at its default: false, 0 or null.
     */
    public CommonReminderBean() {

    }

    public CommonReminderBean(SettingMenuProtos.SEWashHandReminder seWashHandReminder) {
        this.isOn = seWashHandReminder.getOn();
        this.startTime = new SettingTimeBean(seWashHandReminder.getStartTime());
        this.endTime = new SettingTimeBean(seWashHandReminder.getEndTime());
        this.frequency = seWashHandReminder.getFrequency();
    }


    @Override
    public String toString() {
        // Prints the on flag, the two times, the frequency and the lunch-break flag on separate
        // lines; the noon window is not included.
        final StringBuilder sb = new StringBuilder("CommonReminderBean{\n");
        sb.append("isOn=").append(isOn);
        sb.append(",\nstartTime=").append(startTime);
        sb.append(",\nendTime=").append(endTime);
        sb.append(",\nfrequency=").append(frequency);
        sb.append(",\nnoDisturbInLaunch=").append(noDisturbInLaunch);
        sb.append("\n}");
        return sb.toString();
    }
}
