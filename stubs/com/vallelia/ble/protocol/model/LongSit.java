package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): the sedentary reminder.
 */
public class LongSit implements Serializable {
    private static final long serialVersionUID = 1L;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    private boolean onOff;
    private boolean[] weeks;

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }

    @Override
    public String toString() {
        return "LongSit{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", interval=" + interval +
                ", onOff=" + onOff +
                ", weeks=" + java.util.Arrays.toString(weeks) +
                '}';
    }
}
