package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * One day of heart rate: the resting rate and the minute of the day the items start from. Stored by {@link HealthHeartRateDao}.
 */
public class HealthHeartRate {
    private Long rateDataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    private Date date;
    public int startTime;
    public int silentHeart;

    public Long getRateDataId() {
        return rateDataId;
    }

    public void setRateDataId(Long rateDataId) {
        this.rateDataId = rateDataId;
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
