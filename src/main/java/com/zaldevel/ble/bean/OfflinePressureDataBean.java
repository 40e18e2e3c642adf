/*
 * Groups offline blood-pressure readings under the date from BaseBean. Each reading is a
 * MeasureData holding one int timestamp and one int value. The list starts empty so that callers
 * can append directly.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @description: 将"离线血压数据"封装成对象
 * </pre>
 */
public class OfflinePressureDataBean extends BaseBean implements Serializable {

    public List<MeasureData> list = new ArrayList<>();

    /**
     * Has no constructor, so measureTimestamp and measureData read as zero until they are
     * assigned.
     */
    public static class MeasureData implements Serializable {
        public int measureTimestamp;//血压测量时间
        public int measureData;//血压数据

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
        return "OfflinePressureDataBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }
}
