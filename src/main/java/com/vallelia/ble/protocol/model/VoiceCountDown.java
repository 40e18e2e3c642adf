/*
 * Holds one total_time int, whose toString prints the value under the key delay_time.
 */
package com.vallelia.ble.protocol.model;

public class VoiceCountDown {
    public int total_time;

    @Override
    public String toString() {
        return "CountDown{" +
                "delay_time=" + total_time +
                '}';
    }
}
