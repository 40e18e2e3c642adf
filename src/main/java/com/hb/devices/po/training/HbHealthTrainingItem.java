/*
 * One sample within a training session, linked by tid, with a time and activity, calorie, distance
 * and step counters.
 */
package com.hb.devices.po.training;

import com.hb.devices.po.BaseEntry;

/**
 * 运动中,每一条数据记录中的Item
 */
public class HbHealthTrainingItem extends BaseEntry {


    /**
     * 时间
     */
    public String date="";

    public int active_time;
    public int calory;
    public int distance;
    public int step_count;

    /**
     * 运动条目
     */
    public String tid="";

    /**
     * 是否是空数据
     */
    public boolean isNullItem() {
        // active_time is not checked, so an item with only active time still counts as empty.
        return step_count == 0 && calory == 0 && distance == 0;
    }
}
