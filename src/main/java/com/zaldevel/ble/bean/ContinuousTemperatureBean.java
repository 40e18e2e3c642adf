/*
 * Stores a continuous body-temperature series as a frequency and a list of raw int readings, with
 * the date inherited from BaseBean; the scale of a reading is not defined here.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：连续体温数据
 */
public class ContinuousTemperatureBean extends BaseBean implements Serializable {



    /**
     * 字段：体温频率
     */
    public int temperatureFrequency;
    /**
     * 字段：体温集合
     */
    public List<Integer> temperatureData;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContinuousTemperatureData{");
        sb.append("date='").append(date).append('\'');
        sb.append(", temperatureFrequency=").append(temperatureFrequency);
        sb.append(", temperatureData=").append(temperatureData);
        sb.append('}');
        return sb.toString();
    }
}
