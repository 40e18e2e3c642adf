/*
 * Holds one row of HEALTH_HEART_RATE_SECOND for HealthHeartRateSecondDao: a nullable key, dId, a
 * calendar day, an optional Date, startTime and silentHR, plus two lists. The DAO writes each list
 * into a single TEXT column through its own converter and rebuilds it on load.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;
import java.util.List;

/**
 * One day of heart rate sampled by the second: the samples and the rate zones are list columns. Stored by {@link HealthHeartRateSecondDao}.
 */
public class HealthHeartRateSecond {
    /**
     * Null until the first insert sets it to the row id SQLite generated.
     */
    private Long dataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Optional; stored as epoch milliseconds, or NULL when absent.
     */
    private Date date;
    public int startTime;
    public int silentHR;
    /**
     * A null list is stored as NULL and read back as null. Any other list, even an empty one, goes
     * through the converter.
     */
    public List<HealthHeartRateSecondItem> items;
    /**
     * Follows the same null rule as items, with its own converter and INTERVALS column.
     */
    public List<HealthHeartRateSecond_Interval> intervals;

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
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
