/*
 * Holds the sleep monitoring window and its two alarm switches. The defaults run from 23:00 to
 * 07:00, a window that crosses midnight, with both alarms on.
 */
package com.hb.devices.bo;

import app.util.AppUtils;

public class SleepMonitorSection{

    public boolean getUpAlarmStatus = true;     //起床报警状态
    public boolean sleepAlarmStatus = true;     //睡觉报警状态
    public int startHour = 23;                  //睡眠监测开始时间 hour
    public int startMin = 0;                    //睡眠监测开始时间 min
    public int endHour = 7;                     //睡眠监测结束时间 hour
    public int endMin = 0;                      //睡眠监测结束时间 min

    @Override
    public String toString(){
        // Prints each field as name=value inside braces; the last call gets endMin and the closing
        // brace.
        StringBuilder sb = AppUtils.newBuilderFromString("SleepMonitorSection{getUpAlarmStatus=");
        sb.append(getUpAlarmStatus);
        sb.append(", sleepAlarmStatus=").append(sleepAlarmStatus);
        sb.append(", startHour=").append(startHour);
        sb.append(", startMin=").append(startMin);
        sb.append(", endHour=").append(endHour);
        sb.append(", endMin=");
        return AppUtils.appendIntChar(sb, endMin, '}');
    }
}
