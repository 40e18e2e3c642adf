/*
 * Day/night settings. The defaults are automatic timing, showInterval 8, and a window from 23:00
 * to 07:00 that crosses midnight; isOpen starts false.
 */
package com.hb.devices.bo.set;

public class DayNightBean {
    public boolean isOpen;

    public boolean isTimeAuto;
    public int startHour;
    public int startMin;
    public int endHour;
    public int endMin;
    public int showInterval;


    {
        isTimeAuto = true;
        showInterval = 8;
        startHour=23;
        startMin=0;
        endHour=7;
        endMin=0;
    }
}
