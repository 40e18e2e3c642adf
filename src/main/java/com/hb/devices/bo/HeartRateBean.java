package com.hb.devices.bo;

public class HeartRateBean {
    public String date = "";  // 日期
    public int rateValue;   // 心率值
    /**
     * Offset in seconds within the day given by date.
     */
    public int offsetSecond;// 所属日期的秒数
    public int rateSource; //来源
}
