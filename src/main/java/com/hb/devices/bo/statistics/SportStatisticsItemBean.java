/*
 * Pairs a date string with one float value, one point of a statistics series.
 */
package com.hb.devices.bo.statistics;

public class SportStatisticsItemBean {
    public String date;
    public float value;
}
