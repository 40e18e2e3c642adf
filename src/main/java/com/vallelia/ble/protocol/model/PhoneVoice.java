/*
 * Holds two ints, total_voice and now_voice, with no range check between them; toString prints
 * both.
 */
package com.vallelia.ble.protocol.model;

public class PhoneVoice {
    public int total_voice;
    public int now_voice;

    @Override
    public String toString() {
        return "PhoneVoice{" +
                "total_voice=" + total_voice +
                ", now_voice=" + now_voice +
                '}';
    }
}
