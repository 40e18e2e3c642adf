/*
 * Holds one day's string-keyed heart-rate values in insertion order, plus maximum and minimum.
 */
package com.hb.devices.bo.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class DayHeartRateBean {

    public Map<String, Integer> map = new LinkedHashMap<>();
    public int maxRate;
    public int minRate;
}
