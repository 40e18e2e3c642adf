/*
 * Holds one row of HEALTH_HEART_RATE_ITEM for HealthHeartRateItemDao: a nullable key, dId, a
 * calendar day, an optional Date, and the two public ints offsetMinute and HeartRaveValue, which
 * the DAO reads and writes directly.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * One heart rate sample, offsetMinute minutes after the one before it. Stored by {@link HealthHeartRateItemDao}.
 */
public class HealthHeartRateItem {
    /**
     * Null until the first insert fills it with the generated row id.
     */
    private Long heartRateDataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    /**
     * Nullable; the DAO writes it as epoch milliseconds, or NULL when absent.
     */
    private Date date;
    /**
     * Has no accessor; the DAO stores it in OFFSET_MINUTE.
     */
    public int offsetMinute;
    /**
     * Stored in HEART_RAVE_VALUE under this exact name.
     */
    public int HeartRaveValue;

    public Long getHeartRateDataId() {
        return heartRateDataId;
    }

    public void setHeartRateDataId(Long heartRateDataId) {
        this.heartRateDataId = heartRateDataId;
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
