/*
 * Collects counts, totals and an average speed over a date range, together with the per-date items
 * in itemBeanList.
 */
package com.hb.devices.bo.statistics;

import java.util.List;

public class SportStatisticsMainBean {
    public String startDate;
    public String endDate;
    public int sportCount;
    public int totalDurations;
    public float totalDistance;
    public int totalCalories;
    public int jumpAmount;
    public int totalStep;
    public double avgSpeed;

    public List<SportStatisticsItemBean> itemBeanList;
}
