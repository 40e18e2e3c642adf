/*
 * Wraps a single brightness number, bright_num, and prints it through toString.
 */
package com.vallelia.ble.protocol.model;

public class VoiceControlBrightnessLevel {


    public int bright_num;

    @Override
    public String toString() {
        return "VoiceControlBrightnessLevel{" +
                "bright_num=" + bright_num +
                '}';
    }
}
