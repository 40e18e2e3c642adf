/*
 * Holds two GPS match thresholds: seconds from start and a distance limit.
 */
package com.hb.devices.bo.gps;

public class GpsMatchBean {

    //定时开始多少秒内的判断
    public int maxStartTimeSecond=15;

    //判断多少距离内
    public int maxDistance =50;




}
