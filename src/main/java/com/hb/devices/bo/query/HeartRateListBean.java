/*
 * One heart-rate entry: an update time string with maximum and minimum rate.
 */
package com.hb.devices.bo.query;

public class HeartRateListBean {

    public String updateTime;
    public int maxRate;
    public int minRate;
}
