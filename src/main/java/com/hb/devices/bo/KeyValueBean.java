/*
 * Holds one numeric value paired with a long date; no behavior.
 */
package com.hb.devices.bo;

public class KeyValueBean {

    public long date;
    public double value;

}
