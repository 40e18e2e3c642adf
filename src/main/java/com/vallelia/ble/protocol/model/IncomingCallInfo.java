/*
 * Holds the caller's name and number for an incoming call alert.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class IncomingCallInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String phoneNumber;

    @Override
    public String toString() {
        return "IncomingCallInfo{" +
                "name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
