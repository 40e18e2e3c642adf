/*
 * Plain holder for a sleep start time, end time and date, all defaulting to empty strings.
 */
package com.hb.devices.po.activity;

public class HbHealthSleepRange {

    public String sleep_ended_time="";

    public String sleep_start_time="";

    public String date="";
}
