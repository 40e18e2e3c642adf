/*
 * Heart-rate warning settings. isFollowAge starts true, isOpen starts false, and both limits start
 * at zero.
 */
package com.hb.devices.bo.set;

public class HeartRateWarnBean {


    public boolean isFollowAge;
    public boolean isOpen;
    public int maxValue;
    public int minValue;


    {
        isFollowAge = true;
    }
}
