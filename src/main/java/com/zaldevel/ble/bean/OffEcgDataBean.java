/*
 * Holds one off-body ECG measurement: the measurement time as text, the ECG data string and its
 * numeric values. No constructor is declared, so all three fields stay null until they are
 * assigned.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <pre>
 *     @description: 将"离体心电数据"封装成Bean对象
 * </pre>
 */
public class OffEcgDataBean implements Serializable {

    public String measurementTime;//测量时间
    public String ecgDataStr;//心电数据原文
    public ArrayList<Integer> ecgDataValueList;//保存心电数据数值

    @Override
    public String toString() {
        return "OffEcgDataBean{" +
                "measurementTime='" + measurementTime + '\'' +
                ", ecgDataStr='" + ecgDataStr + '\'' +
                ", ecgDataList=" + ecgDataValueList +
                '}';
    }
}
