/*
 * Declares the int codes for temperature units, with -1 meaning none chosen.
 */
package com.hb.devices.bo.weather;

public interface TempType {
    //  摄式
    public static final int CENTIGRADE = 0;
    //    华氏
    public static final int FAHRENHEIT = 1;
    public static final int NULL = -1;
}
