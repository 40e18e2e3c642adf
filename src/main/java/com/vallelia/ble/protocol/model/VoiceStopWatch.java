/*
 * Holds one delay_time int and prints it through toString.
 */
package com.vallelia.ble.protocol.model;

public class VoiceStopWatch {
    public int delay_time;

    @Override
    public String toString() {
        return "VoiceStopWatch{" +
                "delay_time=" + delay_time +
                '}';
    }
}
