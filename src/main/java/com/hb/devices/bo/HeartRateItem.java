package com.hb.devices.bo;

import app.device.enums.HeartRateLevel;
import app.device6.StringUtils;

import java.io.Serializable;

/**
 * Items order by the time parsed from date; compareTo compares the two parsed values as longs,
 * so any gap keeps the correct sign.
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
        // The parsed times are compared as longs, so the sign is kept for any gap.
        return Long.compare(StringUtils.parseTime(date), StringUtils.parseTime(another.date));
    }


}
