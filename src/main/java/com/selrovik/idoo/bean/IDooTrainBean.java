/*
 * Plain data holder for one training session. It carries start and end times, summary totals,
 * per-zone minute fields, heart-rate samples with their interval, a swim extension, per-km and
 * per-mile speed lists, and a linked list of interval items.
 */
package com.selrovik.idoo.bean;

import com.hb.devices.bo.SwimExpandBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 训练详细数据
 *
 */
public class IDooTrainBean {
    public long date;
    public long endDate;
    public int durations;
    public int distance;
    public int step;
    public int calories;
    public int aerobic_mins;
    public int anaerobicMins;
    public int burn_fat_mins;
    public int limit_mins;
    public int warmUpMins;
    /**
     * Starts as an empty string rather than null.
     */
    public String heartRateZone = "";

    // 游泳的
    public SwimExpandBean swimExpandBean;
    public int type;

    public int max_hr_value;
    public int avg_hr_value;
    public int[] hr_data_vlaue;
    public int hr_data_interval_minute;

    public List<Integer> km_speed;
    public List<Integer> mi_speed;
    public LinkedList<IDooTrainItem> items;
    /**
     * Each item starts with a duration of 60 unless it is overwritten.
     */
    public static class IDooTrainItem{
        // 时长
        public int duration = 60;
        /**当前的卡路里*/
        public int calories;
        /**当前的距离*/
        public int distance;
        /**当前的步数*/
        public int steps;
    }
}
