package com.selrovik.idoo.bean;

/**
 * 心率详情项
 *
 */
public class IDooRateItemBean  {
    /**开始时间的时间戳*/
    public long date;
    /**时间偏移秒*/
    public int offsetSecond;
    /**心率数值*/
    public int rateValue;
}
