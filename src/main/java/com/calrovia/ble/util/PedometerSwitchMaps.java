/*
 * Declares an empty class holding no fields, methods or state.
 */
package com.calrovia.ble.util;

public class PedometerSwitchMaps {

}
