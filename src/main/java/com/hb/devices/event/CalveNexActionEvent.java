/*
 * Event holding two public ints, actionType and totalStep, both defaulting to zero.
 */
package com.hb.devices.event;

public class CalveNexActionEvent {

   public int actionType ;

  public int totalStep;

}
