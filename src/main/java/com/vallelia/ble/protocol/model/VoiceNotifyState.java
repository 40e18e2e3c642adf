/*
 * Holds one notify_flag int, not interpreted here, and prints it through toString.
 */
package com.vallelia.ble.protocol.model;

public class VoiceNotifyState {

    public int notify_flag;

    @Override
    public String toString() {
        return "VoiceNotifyState{" +
                "notify_flag=" + notify_flag +
                '}';
    }
}
