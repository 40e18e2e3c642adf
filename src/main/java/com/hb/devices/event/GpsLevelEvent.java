/*
 * Event holding one int level, which stays zero unless the sender sets it.
 */
package com.hb.devices.event;

public class GpsLevelEvent {

    public int level = 0 ;
}
