/*
 * Stores a list of heart-rate interval settings, each a threshold with a minute count, as one JSON
 * text column; the untyped converter methods cast their argument and call the typed ones, which
 * hand the work to JsonUtil.
 */
package com.vallelia.ble.data.manage.database;

import com.vallelia.ble.common.JsonUtil;

import java.util.List;

public class HealthHeartRateSecond_Interval {
    /**
     *心率阈值
     */
    public int threshold;
    /**
     * 分钟
     */
    public int minute ;

    public static class HealthHeartRateSecondIntervalConvert {

        public Object convertToDatabaseValue(Object entityProperty) {
            // Casting to List checks only the container, so wrong elements would surface later,
            // not here.
            return convertToDatabaseValue((List<HealthHeartRateSecond_Interval>) entityProperty);
        }

        public String convertToDatabaseValue(List<HealthHeartRateSecond_Interval> entityProperty) {
            return JsonUtil.toJson( entityProperty);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public List<HealthHeartRateSecond_Interval> convertToEntityProperty(String databaseValue) {
            // Passing the array class tells the parser which element type to build.
            return JsonUtil.jsonToList(databaseValue, HealthHeartRateSecond_Interval[].class);
        }
    }
}
