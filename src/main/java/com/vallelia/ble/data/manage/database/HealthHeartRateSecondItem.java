/*
 * Holds one heart-rate sample, its offset within the packet plus the value, and converts a list of
 * samples to and from one JSON string so the list fits in a single database column; the Object
 * overloads only cast and delegate to the typed ones.
 */
package com.vallelia.ble.data.manage.database;

import com.vallelia.ble.common.JsonUtil;

import java.util.List;

public class HealthHeartRateSecondItem {
    /**
     * 心率包的偏移量
     */
    public int offset;
    /**
     * 心率值
     */
    public int heartRateVal;

    public static class HealthHeartRateSecondItemConvert {

        public Object convertToDatabaseValue(Object entityProperty) {
            // An argument that is not a List throws ClassCastException; element types go unchecked
            // because generics are erased.
            return convertToDatabaseValue((List<HealthHeartRateSecondItem>) entityProperty);
        }

        public String convertToDatabaseValue(List<HealthHeartRateSecondItem> entityProperty) {
            return JsonUtil.toJson( entityProperty);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public List<HealthHeartRateSecondItem> convertToEntityProperty(String databaseValue) {
            // The array class gives JsonUtil the element type at runtime, which the erased List
            // type cannot.
            return JsonUtil.jsonToList(databaseValue, HealthHeartRateSecondItem[].class);
        }
    }
}
