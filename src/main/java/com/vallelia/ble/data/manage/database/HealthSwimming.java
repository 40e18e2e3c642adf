/*
 * Holds one swim as a row of HEALTH_SWIMMING: an autoincremented dataId key, a dId value, the
 * start time to the second, an optional Date, the swim's summary numbers as public int fields and
 * a list of HealthSwimmingDetail. HealthSwimmingDao stores that list as JSON text in one column,
 * not as separate rows, and rebuilds it on every read.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;
import java.util.List;

/**
 * One swim; type 1 and 2 are the pool and open water kinds. The trips are a list column. Stored by {@link HealthSwimmingDao}.
 */
public class HealthSwimming {
    /**
     * Null until HealthSwimmingDao inserts the row and writes its row id back.
     */
    private Long dataId;
    private long dId;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * May be null; it is then stored as NULL and read back as null.
     */
    private Date date;
    public int type;
    public int duration;
    public int calories;
    public int distance;
    public int poolDistance;
    public int swimmingPosture;
    public int totalStrokesNumber;
    public int averageSWOLF;
    public int trips;
    public int avg_speed;
    /**
     * Serialized whole to JSON on every insert or update; a null list is stored as NULL and comes
     * back null, while an empty list is still written as JSON text.
     */
    private List<HealthSwimmingDetail> items;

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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<HealthSwimmingDetail> getItems() {
        return items;
    }

    public void setItems(List<HealthSwimmingDetail> items) {
        this.items = items;
    }
}
