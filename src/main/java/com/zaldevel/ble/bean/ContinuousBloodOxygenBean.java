/*
 * Stores a continuous blood-oxygen series as a frequency and a list of readings, with the date
 * inherited from BaseBean; there is no constructor, so the caller fills the fields.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：连续血氧数据
 */
public class ContinuousBloodOxygenBean extends BaseBean implements Serializable {


    /**
     * 字段：血氧频率
     */
    public int bloodOxygenFrequency;
    /**
     * 字段：血氧集合
     */
    public List<Integer> bloodOxygenData;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContinuousBloodOxygenBean{");
        sb.append("date='").append(date).append('\'');
        sb.append(", bloodOxygenFrequency=").append(bloodOxygenFrequency);
        sb.append(", bloodOxygenData=").append(bloodOxygenData);
        sb.append('}');
        return sb.toString();
    }
}
