package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * One alarm of the V3 protocol. status 0xAA marks a deleted slot, 0x55 a live one; on_off is 0xAA when
 * the alarm is on; week_repeat holds one bit per weekday, Monday in bit 0.
 */
public class AlarmV3 implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final int ON = 0xAA;
    private static final int OFF = 0x55;

    public int alarm_id;
    public int status;
    public int type;
    public int hour;
    public int minute;
    public int on_off = OFF;
    public int week_repeat;
    public int repeat_times;
    public int shock_duration;
    public int show_ui_tsnooze;
    public int delay_min;
    public String name;

    public boolean isOn_off() {
        return on_off == ON;
    }

    public void setOn_off(boolean on) {
        on_off = on ? ON : OFF;
    }

    public boolean[] getWeekRepeat() {
        boolean[] days = new boolean[7];
        for (int i = 0; i < days.length; i++) {
            days[i] = (week_repeat & (1 << i)) != 0;
        }
        return days;
    }

    public void setWeekRepeat(boolean[] days) {
        week_repeat = 0;
        for (int i = 0; i < days.length && i < 7; i++) {
            if (days[i]) {
                week_repeat |= 1 << i;
            }
        }
    }

    @Override
    public String toString() {
        return "AlarmV3{" +
                "alarm_id=" + alarm_id +
                ", status=" + status +
                ", type=" + type +
                ", hour=" + hour +
                ", minute=" + minute +
                ", on_off=" + on_off +
                ", week_repeat=" + week_repeat +
                ", name='" + name + '\'' +
                '}';
    }
}
