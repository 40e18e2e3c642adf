/*
 * An entity for one training record, with its start time split into fields plus an optional Date,
 * its totals, its heart-rate zone minutes and two list-valued fields. HealthActivityDao reads and
 * writes the numeric fields directly. It uses the getters and setters for the key, dId, date,
 * heart-rate values and items, and stores the last two as JSON text.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;
import java.util.List;

/**
 * One training started on the device; durations is in seconds, the heart rate values and the per-interval items
 * are list columns. Stored by {@link HealthActivityDao}.
 */
public class HealthActivity {
    /**
     * Null until the row is inserted. The DAO then writes the generated row id back here, and a
     * non-null value makes the DAO treat the object as already stored.
     */
    private Long activityId;
    private long dId;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * May be null. It is stored as epoch milliseconds in a nullable column, while the split time
     * fields above are always stored.
     */
    private Date date;
    public int type;
    public int step;
    public int durations;
    public int calories;
    public int distance;
    public int avg_hr_value;
    public int max_hr_value;
    public int warmUpMins;
    public int burn_fat_mins;
    public int aerobic_mins;
    public int anaerobicMins;
    public int limit_mins;
    public int hr_data_interval_minute;
    /**
     * Stored as JSON text such as [72,80]. Null is stored as SQL NULL and read back as null, not
     * as an empty array.
     */
    private int[] hr_data_vlaue;
    /**
     * Stored as a JSON array of Item objects. Null stays null when read back.
     */
    private List<Item> items;

    /**
     * The steps, calories and distance of one interval of the training.
     */
    public static class Item {
        /**
         * Gson writes these under their field names. Renaming a field changes the JSON keys, and
         * rows already stored would then read back 0 for it.
         */
        public int steps;
        public int calories;
        public int distance;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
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

    public int[] getHr_data_vlaue() {
        return hr_data_vlaue;
    }

    public void setHr_data_vlaue(int[] hr_data_vlaue) {
        this.hr_data_vlaue = hr_data_vlaue;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
