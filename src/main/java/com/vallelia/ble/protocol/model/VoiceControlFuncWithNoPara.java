/*
 * Names one parameterless function by code in funcType, using the constants 1 to 5 declared here.
 */
package com.vallelia.ble.protocol.model;

public class VoiceControlFuncWithNoPara {
    public static final int TYPE_HEART_RATE = 1;
    public static final int TYPE_PRESSURE = 2;
    public static final int TYPE_WEATHER = 3;
    public static final int TYPE_FIND_PHONE = 4;
    public static final int TYPE_NOTIFY = 5;

    /**
     * Not checked against the constants, so any int can be set.
     */
    public int funcType;

    @Override
    public String toString() {
        return "VoiceControlFuncWithNoPara{" +
                "funcType=" + funcType +
                '}';
    }
}
