/*
 * Holds a real-time effective-standing reading: a frequency count and a list of standing values,
 * plus the date inherited from BaseBean. No constructor is declared, so callers fill the public
 * fields and the list stays null until set.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     @description: 将"实时有效站立次数"封装成对象
 * </pre>
 */
public class EffectiveStandingBean extends BaseBean implements Serializable {

    // 站立频率
    public int effectiveStandingFrequency;
    // 有效站立数据
    public List<Integer> effectiveStandingData;

    @Override
    public String toString() {
        return "EffectiveStandingBean{" +
                "date='" + date + '\'' +
                ", effectiveStandingFrequency=" + effectiveStandingFrequency +
                ", effectiveStandingData=" + effectiveStandingData +
                '}';
    }
}
