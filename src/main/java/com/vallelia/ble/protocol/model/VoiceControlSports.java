/*
 * Wraps one sports_type int and prints it through toString.
 */
package com.vallelia.ble.protocol.model;

public class VoiceControlSports {
    public int sports_type;

    @Override
    public String toString() {
        return "VoiceControlSports{" +
                "sports_type=" + sports_type +
                '}';
    }
}
