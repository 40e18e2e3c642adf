/*
 * Event carrying the array of permission strings given to its constructor.
 */
package com.hb.devices.event;

public class RequestPermissionEvent {

    public String[] permissions = null ;

    public RequestPermissionEvent(String[] permissions){
        this.permissions = permissions ;
    }
}
