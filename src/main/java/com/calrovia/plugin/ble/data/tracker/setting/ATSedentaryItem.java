/*
 * A plain mutable holder for one sedentary reminder period: its switch, the sedentary interval,
 * the daily time window, the repeat days and the vibration settings. It has no encoding of its own
 * and checks nothing; each field starts at false, 0 or null until set, and toString lists all of
 * them.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import java.util.List;

/**
 * One sedentary reminder period.
 */
public class ATSedentaryItem {
    private boolean enable;
    /**
     * A plain int with no unit or range check in this class.
     */
    private int sedentaryTime;
    /**
     * Start and end are kept as strings; nothing here checks their format or that start comes
     * before end.
     */
    private String startTime;
    private String endTime;
    /**
     * Stored by reference as passed to the setter; null lists and repeated days are kept as given.
     */
    private List<ATWeekDay> repeatDay;
    /**
     * Null until set, like the other reference fields.
     */
    private ATVibrationMode vibrationMode;
    private int vibrationTime;
    /**
     * Two strength values are kept side by side; this class does not relate either one to the
     * vibration mode or time.
     */
    private int vibrationStrength1;
    private int vibrationStrength2;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSedentaryTime() {
        return sedentaryTime;
    }

    public void setSedentaryTime(int sedentaryTime) {
        this.sedentaryTime = sedentaryTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ATWeekDay> getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(List<ATWeekDay> repeatDay) {
        this.repeatDay = repeatDay;
    }

    public ATVibrationMode getVibrationMode() {
        return vibrationMode;
    }

    public void setVibrationMode(ATVibrationMode vibrationMode) {
        this.vibrationMode = vibrationMode;
    }

    public int getVibrationTime() {
        return vibrationTime;
    }

    public void setVibrationTime(int vibrationTime) {
        this.vibrationTime = vibrationTime;
    }

    public int getVibrationStrength1() {
        return vibrationStrength1;
    }

    public void setVibrationStrength1(int vibrationStrength1) {
        this.vibrationStrength1 = vibrationStrength1;
    }

    public int getVibrationStrength2() {
        return vibrationStrength2;
    }

    public void setVibrationStrength2(int vibrationStrength2) {
        this.vibrationStrength2 = vibrationStrength2;
    }

    @Override
    public String toString() {
        return "ATSedentaryItem{" + "enable=" + enable + ", sedentaryTime=" + sedentaryTime + ", startTime=" + startTime + ", endTime=" + endTime + ", repeatDay=" + repeatDay + ", vibrationMode=" + vibrationMode + ", vibrationTime=" + vibrationTime + ", vibrationStrength1=" + vibrationStrength1 + ", vibrationStrength2=" + vibrationStrength2 + '}';
    }
}
