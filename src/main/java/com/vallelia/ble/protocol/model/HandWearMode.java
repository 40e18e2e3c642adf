/*
 * Holds which hand the device is worn on, with the two allowed values as constants.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class HandWearMode implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, which equals HAND_MODE_LEFT, so an unset mode reads as left hand.
     */
    public int hand;//0:  左手   1：右手

    public static int HAND_MODE_LEFT =0x0;
    public static int HAND_MODE_RIGHT =0x01;

    @Override
    public String toString() {
        return "HandWearMode{" +
                "hand=" + hand +
                '}';
    }
}
