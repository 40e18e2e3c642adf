package com.hb.devices.bo;

import java.io.Serializable;

import app.device.enums.AlarmReminderType;

/**
 * An alarm or reminder of the device. weekRepeat holds the repeat days from Monday to Sunday; a
 * reminder without repeat days rings once at date (epoch millis). The nap and light-sleep wake-up
 * times are in minutes, the vibration time in seconds.
 */
public class AlarmBean implements Serializable, Comparable<AlarmBean> {
    public int id;
    public String title = "";
    public AlarmReminderType type = AlarmReminderType.TYPE_CUSTOMIZE;
    public int alarmHour;
    public int alarmMinute;
    public boolean[] weekRepeat = new boolean[7];
    public long date;
    public boolean onOff;
    public boolean isRemove;
    /** 震动模式 */
    public int shakeMode;
    /** 震动时长（秒） */
    public int vibrationTime;
    /** 小睡开关 */
    public boolean smallSleepOnOff;
    /** 小睡时长（分钟） */
    public int smallSleepTime;
    /** 浅睡唤醒开关 */
    public boolean lightSleepOnOff;
    /** 浅睡唤醒提前时长（分钟） */
    public int lightSleepTime;

    public void setType(AlarmReminderType type) {
        this.type = type;
    }

    /** Alarms sort by their time of day. */
    @Override
    public int compareTo(AlarmBean other) {
        return Integer.compare(alarmHour * 60 + alarmMinute, other.alarmHour * 60 + other.alarmMinute);
    }
}
