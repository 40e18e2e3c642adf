/*
 * One day's summary record holding step, distance, calorie, activity, sleep and stand-up totals
 * plus resting heart rate text. It can test itself for emptiness, render itself as a JSON-like
 * string and sort by date.
 */
package com.hb.devices.po.activity;

import com.hb.devices.po.BaseDbEntry;

import app.device6.DateUtils2;

/**
 * 指环中概括的数据.根据Date 去区分每天。一个Bean标识一条每天的数据
 */
public class HbHealthDailyActivity extends BaseDbEntry implements Comparable<HbHealthDailyActivity> {


    public int total_step_count;//TOTAL STEP
    public int total_distance;//TOTAL DISTANCE

    public int total_calory;
    public int total_activity_time;
    public int total_sleep_time;
    public int configType;
    public int stand_up_count;
    public String date="";
    /**
     * 记录当天静息心率的数据
     */
    public String silentHeartRate;

    public String expandInfo;


    /**
     * 是否为空 (distance==0&&stepcount==0&&calory==0)
     */
    public boolean isEmpty() {
        // Only distance, steps and calories are checked, so a day with sleep or activity time but
        // these three at zero still counts as empty.
        return total_distance == 0 && total_step_count == 0 && total_calory == 0;
    }



    @Override
    public String toString() {
        // Builds a JSON-like string by hand: numbers are written bare, the string fields are
        // wrapped in quotes, and a null silentHeartRate or expandInfo appears as the text null
        // inside quotes.
        StringBuilder builder = new StringBuilder("{");
            builder.append("\"total_step_count\":").append(total_step_count);
            builder.append(",\"total_distance\":").append(total_distance);
            builder.append(",\"stand_up_count\":").append(stand_up_count);
            builder.append(",\"total_sleep_time\":").append(total_sleep_time);
            builder.append(",\"total_calory\":").append(total_calory);
            builder.append(",\"total_activity_time\":").append(total_activity_time);
            builder.append(",\"silentHeartRate\":\"");
            builder.append(silentHeartRate).append('"').append(",\"configType\":");
            builder.append(configType);
            builder.append(",\"date\":\"");
            builder.append(date).append('"').append(",\"expandInfo\":\"");
            return builder.append(expandInfo).append('"').append('}').toString();
    }

    @Override
    public int compareTo(HbHealthDailyActivity hbDbDailyActivity) {
        // Orders records by comparing the values DateUtils2.parseDate returns for the two date
        // strings.
        return DateUtils2.parseDate(date).compareTo(DateUtils2.parseDate(hbDbDailyActivity.date));
    }
}
