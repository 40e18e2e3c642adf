/*
 * Holds the school-mode settings, copied from the SettingMenuProtos school-mode message or built
 * from caller values: an on/off switch, a start and an end time, repeat days, an advance reminder
 * value, and two more switches. Repeat days are kept both as a bit field and as seven flags.
 * analysisWeekDays derives the flags from the bits and calculateWeekDays derives the bits from the
 * flags, using the same Monday-at-index-0 layout as the scheduler beans.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;

public class SchoolBean implements Serializable {
    public boolean schoolModeSwitch;
    public SettingTimeBean startTime;
    public SettingTimeBean endTime;
    public int weekDays;
    public boolean isMonday;
    public boolean isTuesday;
    public boolean isWednesday;
    public boolean isThursday;
    public boolean isFriday;
    public boolean isSaturday;
    public boolean isSunday;
    public int reminderAdvanceTime;
    public boolean schoolModeAodSwitch;
    public boolean schoolModeAllowWatchExit;

    public SchoolBean() {
    }

    public SchoolBean(SettingMenuProtos.SESchoolMode seSchoolMode) {
        this.schoolModeSwitch = seSchoolMode.getSchoolModeSwitch();
        this.startTime = new SettingTimeBean(seSchoolMode.getStartTime());
        this.endTime = new SettingTimeBean(seSchoolMode.getEndTime());
        // weekDays is set here and then set again to the same value inside analysisWeekDays, which
        // also fills the seven flags.
        this.weekDays = seSchoolMode.getSchoolModeWeekDays();
        analysisWeekDays(weekDays);
        this.reminderAdvanceTime = seSchoolMode.getReminderAdvanceTime();
        this.schoolModeAodSwitch = seSchoolMode.getSchoolModeAodSwitch();
        this.schoolModeAllowWatchExit = seSchoolMode.getSchoolModeAllowWatchExit();


    }

    public SchoolBean(boolean schoolModeSwitch, SettingTimeBean startTime, SettingTimeBean endTime, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, boolean isSunday, int reminderAdvanceTime, boolean schoolModeAodSwitch, boolean schoolModeAllowWatchExit) {
        this.schoolModeSwitch = schoolModeSwitch;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isMonday = isMonday;
        this.isTuesday = isTuesday;
        this.isWednesday = isWednesday;
        this.isThursday = isThursday;
        this.isFriday = isFriday;
        this.isSaturday = isSaturday;
        this.isSunday = isSunday;
        // Must run after all seven flags are assigned; called any earlier, it would pack all-false
        // flags and weekDays would not match the arguments.
        calculateWeekDays();
        this.reminderAdvanceTime = reminderAdvanceTime;
        this.schoolModeAodSwitch = schoolModeAodSwitch;
        this.schoolModeAllowWatchExit = schoolModeAllowWatchExit;
    }

    /**
     * If bit n is the 2^n place, a value of 31 (binary 11111) sets Monday through Friday and
     * clears Saturday and Sunday.
     */
    public void analysisWeekDays(int weekDaysValue) {
        this.weekDays = weekDaysValue;
        isMonday = BleUtils.getBinaryBit(weekDays, 0);
        isTuesday = BleUtils.getBinaryBit(weekDays, 1);
        isWednesday = BleUtils.getBinaryBit(weekDays, 2);
        isThursday = BleUtils.getBinaryBit(weekDays, 3);
        isFriday = BleUtils.getBinaryBit(weekDays, 4);
        isSaturday = BleUtils.getBinaryBit(weekDays, 5);
        isSunday = BleUtils.getBinaryBit(weekDays, 6);
    }

    /**
     * Flags go Sunday first after a leading false, the reverse of the indices read above. Call
     * this after editing any flag, since nothing else keeps weekDays current.
     */
    public void calculateWeekDays() {
        this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
    }

    @Override
    public String toString() {
        return "SchoolBean{" +
                "schoolModeSwitch=" + schoolModeSwitch +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", weekDays=" + weekDays +
                ", isMonday=" + isMonday +
                ", isTuesday=" + isTuesday +
                ", isWednesday=" + isWednesday +
                ", isThursday=" + isThursday +
                ", isFriday=" + isFriday +
                ", isSaturday=" + isSaturday +
                ", isSunday=" + isSunday +
                ", reminderAdvanceTime=" + reminderAdvanceTime +
                ", schoolModeAodSwitch=" + schoolModeAodSwitch +
                ", schoolModeAllowWatchExit=" + schoolModeAllowWatchExit +
                '}';
    }
}
