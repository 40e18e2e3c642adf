package com.vallelia.ble.data.manage.database;

import java.util.List;

/**
 * One night of sleep in the third version of the device's records, from falling asleep to getting up,
 * with the count and minutes of each stage.
 */
public class HealthSleepV3 {
    public int fall_asleep_year;
    public int fall_asleep_month;
    public int fall_asleep_day;
    public int fall_asleep_hour;
    public int fall_asleep_minte;
    public int get_up_year;
    public int get_up_month;
    public int get_up_day;
    public int get_up_hour;
    public int get_up_minte;
    public int total_sleep_time_mins;
    public int light_count;
    public int light_mins;
    public int deep_count;
    public int deep_mins;
    public int wake_count;
    public int wake_mins;
    public int rem_count;
    public int rem_mins;
    public List<HealthSleepV3Item> items;
}
