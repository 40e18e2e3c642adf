/*
 * Holds one alarm entry as plain fields with no checks. ATEventClockSetting fills an entry when
 * reading a list and reads it back field by field when encoding. Null state, reminder type,
 * vibration mode and reminder objects are written as zero bytes.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.config.ATNapRemind;
import com.calrovia.plugin.ble.data.tracker.config.ATSleepWakeup;
import java.util.List;

/**
 * One alarm or sleep reminder entry.
 */
public class ATEventClockItem {
    /**
     * Written as one byte, so only the low eight bits reach the device.
     */
    private int index;
    private ATEventClockState state;
    /**
     * Written length-prefixed through ATMusicInfoSetting.putText, and decoded from UTF-8 bytes
     * when read.
     */
    private String title;
    /**
     * Passed to ATTime.putClock when encoding. Read entries hold whatever string ATTime.getClock
     * produced.
     */
    private String time;
    private ATEventReminderType reminderType;
    /**
     * A raw list, turned into one mask byte by ATWeekDays.toMask and back by ATWeekDays.fromMask.
     */
    private List repeatDay;
    /**
     * Left null when a read mode byte matched no ATVibrationMode.
     */
    private ATVibrationMode vibrationMode;
    /**
     * This and both strengths travel as single bytes, read back as 0 to 255.
     */
    private int vibrationTime;
    private int vibrationStrength1;
    private int vibrationStrength2;
    /**
     * A null value is encoded as switch off and 0 minutes.
     */
    private ATSleepWakeup wakeupRemind;
    /**
     * A null value is encoded as switch off and 0 minutes.
     */
    private ATNapRemind napRemind;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ATEventClockState getState() {
        return state;
    }

    public void setState(ATEventClockState state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ATEventReminderType getReminderType() {
        return reminderType;
    }

    public void setReminderType(ATEventReminderType reminderType) {
        this.reminderType = reminderType;
    }

    public List getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(List repeatDay) {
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

    public ATSleepWakeup getWakeupRemind() {
        return wakeupRemind;
    }

    public void setWakeupRemind(ATSleepWakeup wakeupRemind) {
        this.wakeupRemind = wakeupRemind;
    }

    public ATNapRemind getNapRemind() {
        return napRemind;
    }

    public void setNapRemind(ATNapRemind napRemind) {
        this.napRemind = napRemind;
    }

    @Override
    public String toString() {
        return "ATEventClockItem{" + "index=" + index + ", state=" + state + ", title=" + title + ", time=" + time + ", reminderType=" + reminderType + ", repeatDay=" + repeatDay + ", vibrationMode=" + vibrationMode + ", vibrationTime=" + vibrationTime + ", vibrationStrength1=" + vibrationStrength1 + ", vibrationStrength2=" + vibrationStrength2 + ", wakeupRemind=" + wakeupRemind + ", napRemind=" + napRemind + '}';
    }
}
