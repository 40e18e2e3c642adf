/*
 * Groups a day's activity into three series, steps, distance and calories, each a frequency plus a
 * list of values, together with an HbaBean. All are public fields set by the caller.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：每日活动
 */
public class DailyBean extends BaseBean implements Serializable {

    public int stepsFrequency;
    public List<Integer> stepsData;
    public int distanceFrequency;
    public List<Integer> distanceData;
    public int calorieFrequency;
    public List<Integer> calorieData;
    /**
     * Null until assigned, in which case toString appends the word null; otherwise it embeds
     * HbaBean's own toString.
     */
    public HbaBean hbaBean;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DailyBean{");
        sb.append("stepsFrequency=").append(stepsFrequency);
        sb.append(", stepsData=").append(stepsData);
        sb.append(", distanceFrequency=").append(distanceFrequency);
        sb.append(", distanceData=").append(distanceData);
        sb.append(", calorieFrequency=").append(calorieFrequency);
        sb.append(", calorieData=").append(calorieData);
        sb.append(", hbaBean=").append(hbaBean);
        sb.append('}');
        return sb.toString();
    }
}
