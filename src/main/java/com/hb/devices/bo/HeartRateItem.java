package com.hb.devices.bo;

import app.device.enums.HeartRateLevel;
import app.device6.StringUtils;

import java.io.Serializable;

/**
 * Items order by the time parsed from date; compareTo returns the difference of the two parsed
 * values cast to int, so a gap too large for an int wraps and can flip the sign.
 */
public class HeartRateItem implements Serializable, Comparable<HeartRateItem> {
    public String date = "";
    /**
     * 采样时间 年月日时分秒
     */

    //==================================================== 实时心率相关 =====

    public int rateValue;
    /**
     * 采样值 心率值
     */

    public HeartRateLevel level = HeartRateLevel.HEART_RATE_LEVEL_LOW;
    /**心率等级*/

    public int exerciseSecond;
    /**运动秒数*/


    public int rateSource;


    //==================================================== 实时心率相关 =====

    //==================================================== 一天心率相关 =====

    public int preRate;

    public int preOffsetSecond;

    public int nextRate;

    public int nextOffsetSecond;

    public int offsetSecond;
    /**
     * 偏移秒数
     */


    @Override
    public int compareTo(HeartRateItem another) {
        // The long difference is narrowed to int, which keeps the sign only while the gap fits in
        // an int.
        return (int) (StringUtils.parseTime(date) - StringUtils.parseTime(another.date));
    }


}
