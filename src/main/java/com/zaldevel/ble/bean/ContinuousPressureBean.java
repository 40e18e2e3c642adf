/*
 * Stores a continuous pressure series as a frequency and a list of values, with the date inherited
 * from BaseBean; toString prints all three.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

public class ContinuousPressureBean extends BaseBean implements Serializable {


    /**
     * 字段：频率
     */
    public int pressureFrequency;
    /**
     * 字段：压力集合
     */
    public List<Integer> pressureData;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContinuousPressureBean{");
        sb.append("date='").append(date).append('\'');
        sb.append(", pressureFrequency=").append(pressureFrequency);
        sb.append(", pressureData=").append(pressureData);
        sb.append('}');
        return sb.toString();
    }
}
