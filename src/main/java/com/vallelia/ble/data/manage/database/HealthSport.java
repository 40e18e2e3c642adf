/*
 * Holds one row of HEALTH_SPORT: an autoincremented sportDataId key, a dId value, the calendar
 * day, an optional Date, startTime and timeSpace, and the four day totals. HealthSportDao stores
 * startTime and timeSpace through their accessors and reads and writes the public totals directly.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * One day of activity as the device sums it: totals, and the minute the day's detail items start from with
 * the minutes between two items. Stored by {@link HealthSportDao}.
 */
public class HealthSport {
    /**
     * The table's _id key, null until HealthSportDao inserts the row and copies the row id here.
     */
    private Long sportDataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    private Date date;
    /**
     * startTime and timeSpace both map to NOT NULL columns, so an unset value is stored as 0, not
     * NULL.
     */
    private int startTime;
    private int timeSpace;
    public int totalStepCount;
    public int totalCalory;
    public int totalDistance;
    public int totalActiveTime;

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

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeSpace() {
        return timeSpace;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }
}
