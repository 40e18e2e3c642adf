/*
 * Holds one row of HEALTH_SLEEP: the key sleepDataId, a dId value, year, month, day, an optional
 * Date, an ended time split into hour and minute, a total minute figure, light and deep sleep
 * counts and minutes, and an awake count. HealthSleepDao maps these fields to fourteen columns in
 * that order.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * One night of sleep, dated by the day it ended. Stored by {@link HealthSleepDao}.
 */
public class HealthSleep {
    /**
     * Mapped to the _id column; it is null before insert, and HealthSleepDao then sets it to the
     * new row id.
     */
    private Long sleepDataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    private Date date;
    /**
     * This field and the seven after it have no accessors, so HealthSleepDao reads and writes them
     * directly. Each maps to a NOT NULL integer column, so a field never set is stored as 0.
     */
    public int sleepEndedTimeH;
    public int sleepEndedTimeM;
    public int totalSleepMinutes;
    public int lightSleepCount;
    public int lightSleepMinutes;
    public int deepSleepCount;
    public int deepSleepMinutes;
    public int awakeCount;

    public Long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(Long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
