/*
 * Holds one event reminder entry: an on/off flag, a slot index, display text, a time of day,
 * repeat days and vibration settings, plus a reminder type that starts as AlarmClock. The setters
 * for index and time replace out-of-range input with fixed defaults instead of rejecting it. The
 * reminder type decides which PacketProfile command getPacketCmd reports.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ReminderType;
import com.calrovia.ble.bean.constant.VibrationMode;

import java.util.List;

/**
 * 事件提醒配置
 */
public class PedometerEventReminder {

    /**
     * Upper limit checked by setIndex; any index outside 1..MAX_INDEX falls back to 1.
     */
    private final int MAX_INDEX = 5;

    private boolean enable;
    /**
     * 事件提醒配置索引 1-5
     */
    private int index; // [1,5]
    /**
     * 事件提醒内容显示
     */
    private String reminderContent;
    /**
     * 小时
     */
    private int hour;
    /**
     * 分
     */
    private int min;

    /**
     * Raw List with no element type; setRepeatDay stores the given reference as is and
     * getRepeatDay returns that same reference.
     */
    private List repeatDay;
    /**
     * 振动模式
     */
    private VibrationMode vibrationMode;
    /**
     * 振动持续时间
     */
    private int vibrationDuration;
    /**
     * 振动强度1
     */
    private int vibrationIntensity1;
    /**
     * 振动强度2
     */
    private int vibrationIntensity2;
    /**
     * 事件提醒类型
     */
    private ReminderType reminderType = ReminderType.AlarmClock;

    public int getHour() {
        return hour;
    }

    public int getIndex() {
        return index;
    }

    public int getMin() {
        return min;
    }

    /**
     * Only DrinkWater, AddMeal and Sleep map to PUSH_REMINDER. Every other type maps to
     * PUSH_EVENT_REMINDER, including the default AlarmClock and a null type, because the == tests
     * against null are all false.
     */
    public PacketProfile getPacketCmd() {
        if (getReminderType() == ReminderType.DrinkWater || getReminderType() == ReminderType.AddMeal || getReminderType() == ReminderType.Sleep) {

            return PacketProfile.PUSH_REMINDER;
        }else{
            return PacketProfile.PUSH_EVENT_REMINDER;

        }


    }

    public String getReminderContent() {
        return reminderContent;
    }

    public ReminderType getReminderType() {
        return reminderType;
    }

    public List getRepeatDay() {
        return repeatDay;
    }

    /**
     * Joins hour and minute without zero padding, so hour 7 and minute 5 give "7:5".
     */
    public String getTime() {
        return hour + ":" + min;
    }

    public int getVibrationDuration() {
        return vibrationDuration;
    }

    public int getVibrationIntensity1() {
        return vibrationIntensity1;
    }

    public int getVibrationIntensity2() {
        return vibrationIntensity2;
    }

    public VibrationMode getVibrationMode() {
        return vibrationMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Out-of-range values are replaced, not rejected: 0 or 6 both store 1, while 3 is kept as 3.
     */
    public void setIndex(int index) {
        if (index < 1 || index > MAX_INDEX)
            index = 1;
        this.index = index;
    }

    public void setReminderContent(String reminderContent) {
        this.reminderContent = reminderContent;
    }

    public void setReminderType(ReminderType reminderType) {
        this.reminderType = reminderType;
    }

    public void setRepeatDay(List repeatDay) {
        this.repeatDay = repeatDay;
    }

    /**
     * Hour and minute are checked separately against 0-23 and 0-59, so setTime(25, 30) stores 0:30
     * and setTime(8, -1) stores 8:0.
     */
    public void setTime(int hour, int min) {
        if (hour >= 24 || hour < 0) {
            hour = 0;
        }
        this.hour = hour;
        if (min >= 60 || min < 0) {
            min = 0;
        }
        this.min = min;
    }

    public void setVibrationDuration(int vibrationDuration) {
        this.vibrationDuration = vibrationDuration;
    }

    public void setVibrationIntensity1(int vibrationIntensity1) {
        this.vibrationIntensity1 = vibrationIntensity1;
    }

    public void setVibrationIntensity2(int vibrationIntensity2) {
        this.vibrationIntensity2 = vibrationIntensity2;
    }

    public void setVibrationMode(VibrationMode vibrationMode) {
        this.vibrationMode = vibrationMode;
    }

    @Override
    public String toString() {
        return "PedometerEventReminder{" +
                ", index=" + index +
                ", reminderContent='" + reminderContent + '\'' +
                ", enable=" + enable +
                ", hour=" + hour +
                ", min=" + min +
                ", repeatDay=" + repeatDay +
                ", vibrationMode=" + vibrationMode +
                ", vibrationDuration=" + vibrationDuration +
                ", vibrationIntensity1=" + vibrationIntensity1 +
                ", vibrationIntensity2=" + vibrationIntensity2 +
                ", reminderType=" + reminderType +
                '}';
    }
}
