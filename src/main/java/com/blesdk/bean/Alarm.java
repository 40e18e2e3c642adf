package com.blesdk.bean;

/**
 * An alarm as the band stores it: time, repeat days (weeks[0] Monday .. weeks[6] Sunday, 1 on),
 * on/off state, vibration mode and duration, and its label.
 */
public class Alarm {
    public int type;
    public int hour;
    public int min;
    public int[] weeks = new int[7];
    public int state;
    public int mode;
    public int duration;
    public String content = "";
}
