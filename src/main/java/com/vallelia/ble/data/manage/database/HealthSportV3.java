package com.vallelia.ble.data.manage.database;

import java.util.List;

/**
 * One day of activity in the third version of the device's records: totals, the minute the items start
 * from and the minutes of one item.
 */
public class HealthSportV3 {
    public int year;
    public int month;
    public int day;
    public int start_time;
    public int per_minute;
    public int total_step;
    public int total_activity_calories;
    public int total_distances;
    public int total_active_time;
    public List<HealthSportV3Item> items;
}
