/*
 * Pairs an integer rate, mixRate, with a date string; nothing is validated here.
 */
package com.hb.devices.bo.query;

/**
 * 静息心率
 */
public class SilentHeartRateValueBean {
    public int mixRate;
    public String date;
}
