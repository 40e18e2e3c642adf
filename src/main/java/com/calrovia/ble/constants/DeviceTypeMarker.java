/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.calrovia.ble.constants;

public class DeviceTypeMarker {

}
