/*
 * Event holding a single int energe value, with no device address.
 */
package com.hb.devices.event;

public class BatteryEvent {
  public int energe;

}
