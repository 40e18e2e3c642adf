/*
 * Event carrying a single isStart flag, fixed at construction.
 */
package com.hb.devices.event;

public class FindPhoneEvent {
    public boolean isStart;

    public FindPhoneEvent(boolean isStart){
        this.isStart = isStart;
    }
}
