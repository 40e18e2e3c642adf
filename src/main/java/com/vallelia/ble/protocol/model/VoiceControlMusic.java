/*
 * Carries one music command code in music_controll, taken from the constants 1 to 6; no toString
 * is defined.
 */
package com.vallelia.ble.protocol.model;

public class VoiceControlMusic {

    public static final int PREVIOUS = 1;
    public static final int NEXT = 2;
    public static final int VOLUME_UP = 3;
    public static final int VOLUME_DOWN = 4;
    public static final int PLAY = 5;
    public static final int PAUSE = 6;

    public int music_controll;
}
