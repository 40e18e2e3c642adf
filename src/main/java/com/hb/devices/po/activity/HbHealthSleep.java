/*
 * Sleep summary for one date, holding minutes and counts for each sleep stage, a total, and start
 * and end time strings.
 */
package com.hb.devices.po.activity;

import com.hb.devices.po.BaseDbEntry;

public class HbHealthSleep extends BaseDbEntry {

    /**
     * 记录详细的
     */
    public int light_sleep_minutes;
    public int deep_sleep_minutes;
    public int awake_sleep_minutes;
    public int eys_sleep_minutes;
    /**
     * Stored as its own field; nothing here derives it from the stage minutes.
     */
    public int total_sleep_minutes;

    public int awake_count;
    public int light_sleep_count;
    public int deep_sleep_count;
    public int eys_sleep_count;

    public String sleep_start_time="";
    public String sleep_ended_time="";

    /**
     * 短日期
     */
    public String date="";
}
