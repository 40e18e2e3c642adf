package com.vallelia.ble.data.manage.database;

/**
 * One interval of a day's activity in the third version of the device's records.
 */
public class HealthSportV3Item {
    public int step_count;
    public int activity_calories;
    public int distance;
    public int active_time;
}
