/*
 * Groups offline blood-oxygen readings under the date inherited from BaseBean. Each reading is a
 * MeasureData pair of an int timestamp and an int value. The list starts empty and callers append
 * to it.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @description: 将"离线血氧"封装成对象
 * </pre>
 */
public class OfflineBloodOxygenBean extends BaseBean implements Serializable {

    public List<MeasureData> list = new ArrayList<>();

    @Override
    public String toString() {
        return "OfflineBloodOxygenBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Has public fields and no constructor, so a new entry holds zeros until it is filled in.
     */
    public static class MeasureData implements Serializable {
        public int measureTimestamp;//血氧测量时间
        public int measureData;//血氧数据

        @Override
        public String toString() {
            return "MeasureData{" +
                    "measureTimestamp=" + measureTimestamp +
                    ", measureData=" + measureData +
                    '}';
        }
    }
}
