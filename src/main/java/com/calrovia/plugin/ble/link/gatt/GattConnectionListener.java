/*
 * Marker interface with no methods, implemented by GattClient.
 */
package com.calrovia.plugin.ble.link.gatt;

public interface GattConnectionListener {
}
