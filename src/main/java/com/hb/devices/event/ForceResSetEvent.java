/*
 * Event wrapping a BindSource value, stored in the field reSetEnum.
 */
package com.hb.devices.event;

import app.device.enums.BindSource;

public class ForceResSetEvent {

  public BindSource reSetEnum ;

    public ForceResSetEvent(BindSource bindSource){
        this.reSetEnum = bindSource;
    }

}
