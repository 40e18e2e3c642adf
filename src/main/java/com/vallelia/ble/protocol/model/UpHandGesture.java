/*
 * Holds the raise-to-wake switch as a raw int in onOff; toString prints it for logs.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Raise-to-wake: on/off.
 */
public class UpHandGesture implements Serializable {
    private static final long serialVersionUID = 1L;

    public int onOff;

    @Override
    public String toString() {
        return "UpHandGesture{" +
                "onOff=" + onOff +
                '}';
    }
}
