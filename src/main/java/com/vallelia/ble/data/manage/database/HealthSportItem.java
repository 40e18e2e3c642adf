/*
 * Holds one row of HEALTH_SPORT_ITEM: an autoincremented sportDataId key, a dId value, the
 * calendar day, an optional Date and one interval's step count, calories, distance and active
 * time. HealthSportItemDao reads and writes the four interval values as public fields, since they
 * have no accessors.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * One detail item of a day's activity (one interval of {@link HealthSport#getTimeSpace()} minutes). Stored by {@link HealthSportItemDao}.
 */
public class HealthSportItem {
    /**
     * Null until HealthSportItemDao inserts the row and writes the new row id here.
     */
    private Long sportDataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    /**
     * May be null; it is then stored as NULL and read back as null.
     */
    private Date date;
    public int stepCount;
    public int calory;
    public int distance;
    public int activeTime;

    public Long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(Long sportDataId) {
        this.sportDataId = sportDataId;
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
