/*
 * Holds one sleep record as plain public fields: overall start and end timestamps, total duration
 * and score, per-stage minutes and percentages, and a list of distribution segments. Nothing here
 * computes the fields or checks them against each other, so whoever fills the bean keeps the stage
 * minutes, percentages and segment list consistent. The list starts empty rather than null, so
 * callers can add segments straight after the no-argument constructor. Each segment records its
 * own start, length and stage type.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠实体类
 */
public class SleepBean extends BaseBean implements Serializable {

    //入睡时间戳
    public long startSleepTimestamp;
    //醒来时间戳
    public long endSleepTimestamp;
    //睡眠时长 单位分钟
    public int sleepDuration;
    //睡眠分数
    public int sleepScore;
    //清醒时长 分钟
    public int awakeTime;
    //清醒时间百分比
    public int awakeTimePercentage;
    //浅睡时长 分钟
    public int lightSleepTime;
    //浅睡时间百分比
    public int lightSleepTimePercentage;
    //深睡时长 分钟
    public int deepSleepTime;
    //深睡时间百分比
    public int deepSleepTimePercentage;
    //快速眼动时长 分钟
    public int rapidEyeMovementTime;
    //快速眼动时间百分比
    public int rapidEyeMovementTimePercentage;
    //是否是夜间睡眠
    public boolean isNightSleep;

    /**
     * 睡眠分布数据
     */
    public List<SleepDistributionData> list = new ArrayList<>();

    /**
     * Leaves every numeric field at 0, isNightSleep false and the segment list empty; callers set
     * fields directly afterwards.
     */
    public SleepBean() {
    }


    @Override
    public String toString() {
        // Includes date, inherited from BaseBean, and prints the segment list through each
        // segment's own toString.
        return "SleepBean{" +
                "date='" + date + '\'' +
                ", startSleepTimestamp=" + startSleepTimestamp +
                ", endSleepTimestamp=" + endSleepTimestamp +
                ", sleepDuration=" + sleepDuration +
                ", sleepScore='" + sleepScore + '\'' +
                ", awakeTime=" + awakeTime +
                ", awakeTimePercentage=" + awakeTimePercentage +
                ", lightSleepTime=" + lightSleepTime +
                ", lightSleepTimePercentage=" + lightSleepTimePercentage +
                ", deepSleepTime=" + deepSleepTime +
                ", deepSleepTimePercentage=" + deepSleepTimePercentage +
                ", rapidEyeMovementTime=" + rapidEyeMovementTime +
                ", rapidEyeMovementTimePercentage=" + rapidEyeMovementTimePercentage +
                ", list=" + list +
                '}';
    }

    /**
     * 睡眠分布数据
     */
    public static class SleepDistributionData implements Serializable {
        /**
         * Start of the segment; no unit is fixed or converted here.
         */
        public long startTimestamp;
        /**
         * Length of the segment, stored as given; nothing here checks that segment lengths add up
         * to the parent's sleepDuration.
         */
        public int sleepDuration;

        /**
         * 睡眠类型
         */
        public int sleepDistributionType;

        @Override
        public String toString() {
            return "SleepDistributionData{" +
                    "startTimestamp=" + startTimestamp +
                    ", sleepDuration=" + sleepDuration +
                    ", sleepDistributionType=" + sleepDistributionType +
                    '}';
        }
    }

}
