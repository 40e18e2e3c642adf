/*
 * Pairs an integer index with a double percentage; holds no logic.
 */
package com.hb.devices.bo;

public class PerKmTimeTemp{
    /**
     * 索引
     */
    public int index;
    /**
     * 百分比
     */
    public double percentage;

}
