/*
 * Stores a continuous heart-rate series with its frequency, the overall max, min and resting
 * values, and lists of hourly max and min values. All fields are public and set by the caller, and
 * nothing here ties the lengths of the three lists together.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

public class ContinuousHeartRateBean extends BaseBean implements Serializable {

    /**
     * 字段：频率
     */
    public int continuousHeartRateFrequency;
    /**
     * 字段：心率集合
     */
    public List<Integer> heartRateData;
    /**
     * 字段：最大值
     */
    public int max;
    /**
     * 字段：最小值
     */
    public int min;
    /**
     * 字段：安静值
     */
    public int restingRate;
    /**
     * 字段：每个小时的最大值的集合
     */
    public List<Integer> heartRateHourMaxValue;
    /**
     * 字段：每个小时的最小值
     */
    public List<Integer> heartRateHourMinValue;

    @Override
    public String toString() {
        // Unlike the blood-oxygen and pressure beans, this does not print the inherited date.
        final StringBuilder sb = new StringBuilder("ContinuousHeartRateBean{");
        sb.append("continuousHeartRateFrequency=").append(continuousHeartRateFrequency);
        sb.append(", heartRateData=").append(heartRateData);
        sb.append(", max=").append(max);
        sb.append(", min=").append(min);
        sb.append(", restingRate=").append(restingRate);
        sb.append(", heartRateHourMaxValue=").append(heartRateHourMaxValue);
        sb.append(", heartRateHourMinValue=").append(heartRateHourMinValue);
        sb.append('}');
        return sb.toString();
    }
}
