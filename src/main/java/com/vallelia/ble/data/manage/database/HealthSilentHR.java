/*
 * Holds one day's heart-rate record with two series, hr and silent_hr, each with its own interval
 * type, start time, count and item list. Fields are public and set directly, and toString prints
 * all of them, including both lists.
 */
package com.vallelia.ble.data.manage.database;

import java.util.List;

public class HealthSilentHR {
    /**
     * 心率采样间隔类型
     */
    public int hr_offset_type;
    /**
     * 静息心率采样间隔类型
     */
    public int silent_hr_offset_type;
    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 日
     */
    public int day;
    /**
     * 心率数据起始时间
     */
    public int hr_start_time;
    /**
     * 静息心率数据起始时间
     */
    public int silent_hr_start_time;

    /**
     * 心率包里包含的心率总个数
     */
    public int hr_count;
    /**
     * 静息心率包里包含的心率总个数
     */
    public int silent_hr_count;

    /**
     * 定时心率数组
     */
    public List<Item> hr_items;

    /**
     * 静息心率数组
     */
    public List<Item> silent_hr_item;

    @Override
    public String toString() {
        // Concatenation prints a null list as "null" and a filled list through List.toString,
        // which calls Item.toString on each element.
        return "HealthSilentHR{" +
                "hr_offset_type=" + hr_offset_type +
                ", silent_hr_offset_type=" + silent_hr_offset_type +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hr_start_time=" + hr_start_time +
                ", silent_hr_start_time=" + silent_hr_start_time +
                ", hr_count=" + hr_count +
                ", silent_hr_count=" + silent_hr_count +
                ", hr_items=" + hr_items +
                ", silent_hr_item=" + silent_hr_item +
                '}';
    }

    /**
     * Item has the same two fields as HealthHeartRateSecondItem but is a separate type, so values
     * must be copied across field by field.
     */
    public static class Item {
        /**
         * 心率包的偏移量
         */
        public int offset;
        /**
         * 心率值
         */
        public int heartRateVal;

        @Override
        public String toString() {
            return "Item{" +
                    "offset=" + offset +
                    ", heartRateVal=" + heartRateVal +
                    '}';
        }
    }
}
