/*
 * Groups offline heart-rate readings under the date from BaseBean. Each reading is a MeasureData
 * holding an int time and an int value. The list is created empty, so it can be appended to right
 * away.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @description: 将"离线心率"封装成对象
 * </pre>
 */
public class OfflineHeartRateBean extends BaseBean implements Serializable {

    public List<MeasureData> list = new ArrayList<>();

    @Override
    public String toString() {
        return "OfflineHeartRateBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * A plain pair with no constructor; both ints start at zero until callers set them.
     */
    public static class MeasureData implements Serializable {
        public int measureTimestamp;//心率发生的时间
        public int measureData;//心率数据

        @Override
        public String toString() {
            return "MeasureData{" +
                    "measureTimestamp=" + measureTimestamp +
                    ", measureData=" + measureData +
                    '}';
        }
    }
}
