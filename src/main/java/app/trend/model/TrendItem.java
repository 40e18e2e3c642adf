/*
 * Serializable record of one trend period: start and end times, counted entries, total, average
 * and a current-item flag.
 */
package app.trend.model;

import java.io.Serializable;

public class TrendItem implements Serializable {
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;

    //统计的个数
    public int effectiveCount;

    //累计值
    public float totalValue;

    //平均值
    public float avgValue;

    //是否是当前项
    public boolean isCurrentItem;
}
