/*
 * Maps time strings to HeartRateListBean entries, kept in insertion order by LinkedHashMap, with
 * overall maximum and minimum rates.
 */
package com.hb.devices.bo.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class DayListHeartRateBean {

    public Map<String, HeartRateListBean> map = new LinkedHashMap<>();//时间，心率数据
    public int maxRate;
    public int minRate;
}
