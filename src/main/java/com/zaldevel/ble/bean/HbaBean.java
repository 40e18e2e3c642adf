/*
 * Holds a real-time snapshot: the HBA percentage together with today's totals for steps, calories
 * and sleep, plus the date inherited from BaseBean. No constructor is declared, so callers set the
 * public integer fields directly.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

/**
 * <pre>
 *     @description: 将"实时HBA-心率跑转情况"封装成对象
 * </pre>
 */
public class HbaBean extends BaseBean implements Serializable {

    // 心率跑转百分比
    public int HbaData;
    // 今日总步数
    public int todayStepsData;
    // 今日总热量
    public int todayCalorieData;
    // 今日睡眠数值
    public int todaySleepData;

    @Override
    public String toString() {
        return "HbaBean{" +
                "date='" + date + '\'' +
                ", HbaData=" + HbaData +
                ", todayStepsData=" + todayStepsData +
                ", todayCalorieData=" + todayCalorieData +
                ", todaySleepData=" + todaySleepData +
                '}';
    }
}
