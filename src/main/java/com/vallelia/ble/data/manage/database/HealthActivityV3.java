package com.vallelia.ble.data.manage.database;

import java.util.List;

/**
 * One training in the third version of the device's records: start and end time, totals, heart rate
 * zones (minutes and percent of the time) and the pace of each kilometre and mile.
 */
public class HealthActivityV3 {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int end_year;
    public int end_month;
    public int end_day;
    public int end_hour;
    public int end_minute;
    public int end_second;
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
    public int warm_up_time_percent;
    public int fat_burning_time_percent;
    public int aerobic_exercise_time_percent;
    public int anaerobic_exercise_time_percent;
    public int extreme_exercise_time_percent;
    public int hr_data_interval_minute;
    public int[] hr_data_vlaue;
    public List<Item> items;
    public List<Integer> items_km_speed;
    public List<Integer> items_mi_speed;

    /**
     * The steps, calories and distance of one interval of the training.
     */
    public static class Item {
        public int steps;
        public int calories;
        public int distance;
    }
}
