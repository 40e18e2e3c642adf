/*
 * Empty utility class with only a public no-argument constructor.
 */
package com.zaldevel.ble.utils;

public class UnitConversionUtils {
    public UnitConversionUtils() {
    }
}
