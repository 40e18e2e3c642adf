/*
 * Holds one sleep period; sorting orders periods ascending by parsed endTime.
 */
package com.hb.devices.bo.main;

import app.device6.StringUtils;

/**
 * 历史数据,多个睡眠时间段
 */
public class SleepMainBean implements Comparable<SleepMainBean>{

    public String startTime="";

    public String endTime="";

    public int totalTime;

    @Override
    public int compareTo(SleepMainBean o) {
        // Long.compare avoids the overflow that subtracting two parsed times could cause.
        return Long.compare(StringUtils.parseTime(endTime), StringUtils.parseTime(o.endTime));
    }


}
