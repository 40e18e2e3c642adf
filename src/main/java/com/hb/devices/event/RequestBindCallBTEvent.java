/*
 * Event naming a device and its callBtMac; forceShow starts false and can only be changed after
 * construction.
 */
package com.hb.devices.event;

public class RequestBindCallBTEvent {

    public String deviceName = "";


    public String callBtMac = "";

    public boolean forceShow = false;


    public RequestBindCallBTEvent(String deviceName ,String callBtMac){
        this.deviceName = deviceName;
        this.callBtMac = callBtMac;
    }
}
