package com.selrovik.idoo.bean;

/**
 * 心率的主信息
 *
 */
public class IDooRateMainBean  {
    /**时间戳*/
    public long date;
    /**静息心率*/
    public int silentHeart;
    /**开始测量的秒数*/
    public int startTime;
}
