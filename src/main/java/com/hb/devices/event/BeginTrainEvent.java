/*
 * Plain event payload: an int type and an isAllowBackGps flag, no behaviour.
 */
package com.hb.devices.event;

public class BeginTrainEvent {
    public int type;
    public boolean isAllowBackGps;
}
