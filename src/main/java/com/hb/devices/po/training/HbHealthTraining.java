/*
 * Training session record whose end time is derived either from an explicit end date or from the
 * start date plus duration. Sessions sort by that end time, latest first.
 */
package com.hb.devices.po.training;

import com.hb.devices.po.BaseDbEntry;

import app.device6.StringUtils;

public class HbHealthTraining extends BaseDbEntry implements Comparable<HbHealthTraining> {

    public int type;
    public int durations;
    public int step;
    public int distance;
    public String date="";
    public String endDate="";
    public int calories;

    public String uuid="";
    /**
     * 1公里的时间
     */
    public String speedKm="";
    /**
     * 1英里的时间
     */
    public String speedMi="";

    public String heartRateZone="";

    public int heartRatedInterval;
    public int gpsInterval;

    public int configType;

    /**
     * 最大心率
     */
    public int max_hr_value;

    /**
     * 平均心率
     */
    public int avg_hr_value;

    /**
     * 扩展字段
     */
    public String expandField1="";

    /**
     * 删除id
     */
    public void removeAllId() {
        this.id = null;
    }

    public long getEndTime() {
        // endDate is used only when it is non-empty and parses above zero; otherwise the result is
        // date plus durations times 1000, so date 1000000 with durations 60 gives 1060000.
        if (StringUtils.isNotEmpty(endDate) && StringUtils.toLong(endDate) > 0) {
            return StringUtils.toLong(endDate);
        }
        return StringUtils.toLong(date) + durations * 1000;
    }

    @Override
    public int compareTo(HbHealthTraining hbHealthTraining) {
        long otherEndTime = hbHealthTraining.getEndTime();
        long endTime = this.getEndTime();
        // A greater end time sorts earlier: a session ending later returns -1 against one ending
        // sooner, which gives descending order.
        if (otherEndTime > endTime) {
            return 1;
        } else if (otherEndTime == endTime) {
            return 0;
        } else {
            return -1;
        }
    }
}
