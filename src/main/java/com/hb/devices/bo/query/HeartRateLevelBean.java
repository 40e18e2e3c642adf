/*
 * Carries two heart-rate thresholds, middleRate and highRate, as plain integers.
 */
package com.hb.devices.bo.query;

public class HeartRateLevelBean {
    public int middleRate;
    public int highRate;
}
