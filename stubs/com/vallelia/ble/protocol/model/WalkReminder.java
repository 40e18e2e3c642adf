package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): the walk reminder.
 */
public class WalkReminder implements Serializable {
    private static final long serialVersionUID = 1L;
    private int onOff;
    private int goalStep;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int repeat;
    private boolean[] weeks;

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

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

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }

    @Override
    public String toString() {
        return "WalkReminder{" +
                "onOff=" + onOff +
                ", goalStep=" + goalStep +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", repeat=" + repeat +
                ", weeks=" + java.util.Arrays.toString(weeks) +
                '}';
    }
}
