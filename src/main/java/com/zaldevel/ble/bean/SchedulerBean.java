/*
 * Holds the watch's scheduler settings as three lists of alerts, habits and reminders, plus the
 * limit the device reports for each kind, built either from the SettingMenuProtos scheduler list
 * or from values the caller supplies. The proto constructor walks the entries once and sorts each
 * one by its schedule type number into the matching list. Each nested bean then copies its own
 * fields out of its part of the proto. AlertBean, HabitBean and ReminderBean each keep the repeat
 * days twice, as a bit field and as seven day flags. analysisWeekDays fills the flags from the
 * bits and calculateWeekDays rebuilds the bits from the flags, so after editing flags directly,
 * call calculateWeekDays before reading weekDays.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SchedulerBean implements Serializable {

    /**
     * Limits copied from the device's support fields in the proto constructor; nothing in this
     * class checks the list sizes against them.
     */
    public int alertMaxSize;
    public int habitMaxSize;
    public int reminderMaxSize;
    public int supportMaxHabitTimeSet;
    /**
     * Each list stays null, not empty, until the proto constructor adds an entry of its kind, so
     * readers must check for null.
     */
    public ArrayList<AlertBean> alertList;
    public ArrayList<HabitBean> habitBeanList;
    public ArrayList<ReminderBean> reminderBeanList;

    public SchedulerBean() {
    }

    /**
     * Stores the given lists by reference, so later changes the caller makes to them show through
     * here.
     */
    public SchedulerBean(int alertMaxSize, int habitMaxSize, int reminderMaxSize, int supportMaxHabitTimeSet, ArrayList<AlertBean> alertList, ArrayList<HabitBean> habitBeanList, ArrayList<ReminderBean> reminderBeanList) {
        this.alertMaxSize = alertMaxSize;
        this.habitMaxSize = habitMaxSize;
        this.reminderMaxSize = reminderMaxSize;
        this.supportMaxHabitTimeSet = supportMaxHabitTimeSet;
        this.alertList = alertList;
        this.habitBeanList = habitBeanList;
        this.reminderBeanList = reminderBeanList;
    }

    /**
     * A null list leaves every field at its default: all four limits 0 and all three lists null.
     */
    public SchedulerBean(SettingMenuProtos.SESchedulerReminder.List list) {
        if (null != list) {
            alertMaxSize = list.getSupportMaxSchdulerAlert();
            habitMaxSize = list.getSupportMaxSchdulerHabit();
            reminderMaxSize = list.getSupportMaxSchdulerReminder();
            supportMaxHabitTimeSet = list.getSupportMaxHabitTimeSet();
            if (list.getListCount() > 0) {
                // Entries keep their proto order within each list; a type number outside 0 to 2
                // matches no case and the entry is dropped without error.
                for (SettingMenuProtos.SESchedulerReminder data : list.getListList()) {
                    // 0: alert, 1: habit, 2: reminder
                    switch (data.getScheduleReminderType().getNumber()) {
                        case 0:
                            AlertBean alertBean = new AlertBean(data.getAlert());
                            if (alertList == null) {
                                alertList = new ArrayList<>();
                            }
                            alertList.add(alertBean);
                            break;
                        case 1:
                            HabitBean habitBean = new HabitBean(data.getHabit());
                            if (habitBeanList == null) {
                                habitBeanList = new ArrayList<>();
                            }
                            habitBeanList.add(habitBean);
                            break;
                        case 2:
                            ReminderBean reminderBean = new ReminderBean(data.getReminder());
                            if (reminderBeanList == null) {
                                reminderBeanList = new ArrayList<>();
                            }
                            reminderBeanList.add(reminderBean);
                            break;
                    }
                }
            }
        }


    }

    /**
     * Leaves all four limits at 0 and stores the lists by reference.
     */
    public SchedulerBean(ArrayList<AlertBean> alertList, ArrayList<HabitBean> habitBeanList, ArrayList<ReminderBean> reminderBeanList) {
        this.alertList = alertList;
        this.habitBeanList = habitBeanList;
        this.reminderBeanList = reminderBeanList;
    }

    @Override
    public String toString() {
        return "SchedulerBean{" +
                ", alertMaxSize=" + alertMaxSize +
                ", habitMaxSize=" + habitMaxSize +
                ", reminderMaxSize=" + reminderMaxSize +
                ", supportMaxHabitTimeSet=" + supportMaxHabitTimeSet +
                ", alertList=" + alertList +
                ", habitBeanList=" + habitBeanList +
                ", reminderBeanList=" + reminderBeanList +
                '}';
    }

    /**
     * One timed alert with a name, a notification text, a time of day and repeat days.
     */
    public static class AlertBean implements Serializable {
        public String alertName;
        /**
         * Repeat days as a bit field, with bit indices 0 to 6 read as Monday through Sunday in
         * analysisWeekDays; it stays in step with the seven flags only through the constructors
         * and the two week-day methods.
         */
        public int weekDays;
        public boolean isMonday;
        public boolean isTuesday;
        public boolean isWednesday;
        public boolean isThursday;
        public boolean isFriday;
        public boolean isSaturday;
        public boolean isSunday;
        public String notifyText;
        public SettingTimeBean alertTime;

        public AlertBean() {
        }

        /**
         * The time is wrapped in a new SettingTimeBean, and the repeat value goes through
         * analysisWeekDays so the bits and the flags agree from the start.
         */
        public AlertBean(SettingMenuProtos.SEAlert sealert) {
            this.alertName = sealert.getAlertName();
            this.notifyText = sealert.getNotifyText();
            this.alertTime = new SettingTimeBean(sealert.getAlertTime());
            analysisWeekDays(sealert.getAlertRepeat());
        }

        public AlertBean(String alertName, String notifyText, SettingTimeBean alertTime, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, boolean isSunday) {
            this.alertName = alertName;
            this.notifyText = notifyText;
            this.alertTime = alertTime;
            this.isMonday = isMonday;
            this.isTuesday = isTuesday;
            this.isWednesday = isWednesday;
            this.isThursday = isThursday;
            this.isFriday = isFriday;
            this.isSaturday = isSaturday;
            this.isSunday = isSunday;
            // Flags are passed Sunday first down to Monday after a leading false, the reverse of
            // the 0 to 6 index order analysisWeekDays reads, so Monday sits last as the lowest
            // position.
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);

        }

        /**
         * Overwrites weekDays and all seven flags; if bit n is the 2^n place, a value of 5 (binary
         * 101) sets only Monday and Wednesday. Bits above 6 stay in weekDays but get no flag.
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
         * Call after changing any day flag; it rewrites only weekDays and leaves the flags as they
         * are.
         */
        public void calculateWeekDays() {
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        @Override
        public String toString() {
            return "AlertBean{" +
                    "alertName='" + alertName + '\'' +
                    ", weekDays=" + weekDays +
                    ", isMonday=" + isMonday +
                    ", isTuesday=" + isTuesday +
                    ", isWednesday=" + isWednesday +
                    ", isThursday=" + isThursday +
                    ", isFriday=" + isFriday +
                    ", isSaturday=" + isSaturday +
                    ", isSunday=" + isSunday +
                    ", notifyText='" + notifyText + '\'' +
                    ", alertTime=" + alertTime +
                    '}';
        }
    }

    /**
     * A recurring habit with a type code, a name, repeat days and a list of times of day.
     */
    public static class HabitBean implements Serializable {
        public int habitType;
        public String habitName;
        public int weekDays;
        public boolean isMonday;
        public boolean isTuesday;
        public boolean isWednesday;
        public boolean isThursday;
        public boolean isFriday;
        public boolean isSaturday;
        public boolean isSunday;
        public ArrayList<SettingTimeBean> habitTimeList;

        /**
         * Known habitType codes; codes read from the proto are stored as received and not checked
         * against this set.
         */
        public static int HABIT_BRUSH_TEETH_TYPE = 1;
        public static int HABIT_CUSTOM_TYPE = 255;
        public static int HABIT_DRINK_WATER_TYPE = 0 ;
        public static int HABIT_GET_UP_TYPE = 2;
        public static int HABIT_MEDITATION_TYPE = 3;
        public static int HABIT_STUDY_TYPE = 4;

        public HabitBean() {
        }

        /**
         * habitTimeList is created only when the proto carries at least one time, so a habit with
         * no times keeps it null. Each time entry contributes only its time part.
         */
        public HabitBean(SettingMenuProtos.SEHabit habit) {
            this.habitType = habit.getHabitType();
            this.habitName = habit.getHabitName();
            analysisWeekDays(habit.getAlertRepeat());
            if (null != habit.getHabitTimeSetList()) {
                if (habit.getHabitTimeSetList().getListCount() > 0) {
                    habitTimeList = new ArrayList<>();
                    for (SettingMenuProtos.SEHabitTimeSet seHabitTimeSet : habit.getHabitTimeSetList().getListList()) {
                        habitTimeList.add(new SettingTimeBean(seHabitTimeSet.getTime()));
                    }
                }
            }
        }


        /**
         * The caller's time list is stored by reference, and weekDays is packed from the flags in
         * the same order as AlertBean.
         */
        public HabitBean(int habitType, String habitName, ArrayList<SettingTimeBean> habitTimeList, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, boolean isSunday) {
            this.habitType = habitType;
            this.habitName = habitName;
            this.habitTimeList = habitTimeList;
            this.isMonday = isMonday;
            this.isTuesday = isTuesday;
            this.isWednesday = isWednesday;
            this.isThursday = isThursday;
            this.isFriday = isFriday;
            this.isSaturday = isSaturday;
            this.isSunday = isSunday;
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        /**
         * Same layout as AlertBean.analysisWeekDays: bit 0 is Monday through bit 6 Sunday, and
         * every call overwrites all seven flags.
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
         * Rewrites weekDays from the flags; nothing else keeps it current after flags change.
         */
        public void calculateWeekDays() {
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        @Override
        public String toString() {
            return "HabitBean{" +
                    "habitType=" + habitType +
                    ", habitName='" + habitName + '\'' +
                    ", habitTimeList=" + habitTimeList +
                    ", weekDays=" + weekDays +
                    ", isMonday=" + isMonday +
                    ", isTuesday=" + isTuesday +
                    ", isWednesday=" + isWednesday +
                    ", isThursday=" + isThursday +
                    ", isFriday=" + isFriday +
                    ", isSaturday=" + isSaturday +
                    ", isSunday=" + isSunday +
                    '}';
        }
    }

    /**
     * A reminder spanning a start and an end time on chosen repeat days, with an advance-notice
     * value.
     */
    public static class ReminderBean implements Serializable {
        public int reminderType;
        public String reminderName;
        public SettingTimeBean startTime;
        public SettingTimeBean endTime;
        public int reminderNotifyMeInAdvance;
        public int weekDays;
        public boolean isMonday;
        public boolean isTuesday;
        public boolean isWednesday;
        public boolean isThursday;
        public boolean isFriday;
        public boolean isSaturday;
        public boolean isSunday;
        /**
         * Known reminderType codes; incoming values are stored as received and not checked against
         * them.
         */
        public static int REMINDER_CUSTOM_TIME_TYPE = 255;
        public static int REMINDER_GAME_TIME_TYPE = 1;
        public static int REMINDER_SLEEP_TIME_TYPE = 0;

        public ReminderBean() {
        }

        /**
         * Start and end are wrapped separately, and no order between them is enforced; the
         * advance-notice value is copied unchanged.
         */
        public ReminderBean(SettingMenuProtos.SEReminder seReminder) {
            reminderType = seReminder.getReminderType();
            reminderName = seReminder.getReminderName();
            startTime = new SettingTimeBean(seReminder.getStartTime());
            endTime = new SettingTimeBean(seReminder.getEndTime());
            analysisWeekDays(seReminder.getReminderRepeat());
            reminderNotifyMeInAdvance = seReminder.getReminderNotifyMeInAdvance();
        }

        public ReminderBean(int reminderType, String reminderName, SettingTimeBean startTime, SettingTimeBean endTime, int reminderNotifyMeInAdvance, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, boolean isSunday) {
            this.reminderType = reminderType;
            this.reminderName = reminderName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.reminderNotifyMeInAdvance = reminderNotifyMeInAdvance;
            this.isMonday = isMonday;
            this.isTuesday = isTuesday;
            this.isWednesday = isWednesday;
            this.isThursday = isThursday;
            this.isFriday = isFriday;
            this.isSaturday = isSaturday;
            this.isSunday = isSunday;
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        /**
         * Same bit layout as the other beans: bit 0 is Monday through bit 6 Sunday.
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
         * Call after editing any flag so weekDays matches again before it is read or sent.
         */
        public void calculateWeekDays() {
            this.weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday, isWednesday, isTuesday, isMonday);
        }

        @Override
        public String toString() {
            return "ReminderBean{" +
                    "reminderType=" + reminderType +
                    ", reminderName='" + reminderName + '\'' +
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
                    ", reminderNotifyMeInAdvance=" + reminderNotifyMeInAdvance +
                    '}';
        }
    }
}
