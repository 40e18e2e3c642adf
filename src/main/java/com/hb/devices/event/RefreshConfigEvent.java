/*
 * Marker event without data; only the class itself is significant.
 */
package com.hb.devices.event;

public class RefreshConfigEvent {

}
