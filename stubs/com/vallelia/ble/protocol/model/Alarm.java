package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): an alarm of the V2 protocol, as the app sets it.
 */
public class Alarm implements Serializable {
    private static final long serialVersionUID = 1L;
    private int alarmId;
    private int alarmType;
    private int alarmHour;
    private int alarmMinute;
    private boolean on_off;
    private boolean[] weekRepeat;

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    @Override
    public String toString() {
        return "Alarm{" +
                "alarmId=" + alarmId +
                ", alarmType=" + alarmType +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", on_off=" + on_off +
                ", weekRepeat=" + java.util.Arrays.toString(weekRepeat) +
                '}';
    }
}
