/*
 * Serializable holder of three current values plus heart-rate support flags; the counters start at
 * 0 and heart rate starts switched on.
 */
package com.brirenia.common.bean;

import java.io.Serializable;

public class CalendarHealthCircleBean implements Serializable {
    public int currentFirst = 0;
    public int currentSecond = 0;
    public int currentThird = 0;
    public int supportHeartRate = 0;
    public boolean heartRateOnOff = true;
}
