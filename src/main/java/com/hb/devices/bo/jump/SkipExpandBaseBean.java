/*
 * Holds the fastest and average frequency, which SkipExpandBean inherits and parcels.
 */
package com.hb.devices.bo.jump;

public class SkipExpandBaseBean {

    //最快频率
    public int fastestFreq;
    //平均频率
    public int avgFreq;

}
