/*
 * Average heart rate plus string-keyed values, kept in insertion order by LinkedHashMap.
 */
package com.hb.devices.bo.query;

import java.util.LinkedHashMap;
import java.util.Map;

public class SilentHeartRateListBean {
    public int avgHeartRate;

    public Map<String, Integer> map = new LinkedHashMap<>();
}
