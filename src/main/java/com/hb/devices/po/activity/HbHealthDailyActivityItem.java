/*
 * One detail slot of activity data with step, calorie, distance and activity-time counters,
 * sortable by its date read as a number.
 */
package com.hb.devices.po.activity;

import com.hb.devices.po.BaseDbEntry;

import app.device6.StringUtils;

/**
 * 指环中详细数据，一小时或者其他，一共是 数据item
 */
public class HbHealthDailyActivityItem extends BaseDbEntry implements Comparable<HbHealthDailyActivityItem>{

    public int step_count;
    public int calory;
    public int distance;
    public String date = "";
    public int activity_time;

    public String expandInfo;

    /**
     * 是否是空数据Item
     */
    public boolean isNullItem() {
        // All four counters must be zero; any one non-zero value, such as a single step, makes the
        // item non-empty.
        return step_count == 0 && activity_time == 0 && calory == 0 && distance == 0;
    }

    @Override
    public int compareTo(HbHealthDailyActivityItem hbHealthLocalItem) {
        // Compares the numeric dates.
        return Long.compare(StringUtils.toLong(date), StringUtils.toLong(hbHealthLocalItem.date));
    }
}
