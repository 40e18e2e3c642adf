package com.hb.devices.bo.jump;

public class JumpItemBean {

    /**
     * 跳绳月历
     */

    public String date;

    public float calories;

    public int durations;

    public int skipCount;

}
