/*
 * Groups offline body-temperature readings under the date from BaseBean. Each reading is a
 * MeasureData pair of an int timestamp and an int value. The list is created empty, so readings
 * can be appended without a null check.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @description: 将"离线体温数据"封装成对象
 * </pre>
 */
public class OfflineTemperatureDataBean extends BaseBean implements Serializable {

    public List<MeasureData> list = new ArrayList<>();

    /**
     * A mutable pair with no constructor; both fields stay zero until they are assigned.
     */
    public static class MeasureData implements Serializable {
        public int measureTimestamp;//体温测量时间
        public int measureData;//体温数据

        @Override
        public String toString() {
            return "MeasureData{" +
                    "measureTimestamp=" + measureTimestamp +
                    ", measureData=" + measureData +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "OfflineTemperatureDataBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }
}
