/*
 * Event holding an int energe value together with a mac string.
 */
package com.hb.devices.event;

public class BatteryComEvent {
  public int energe;

    public String mac;

}
