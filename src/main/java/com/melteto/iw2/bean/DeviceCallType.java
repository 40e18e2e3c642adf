/*
 * Pairs a type code, TYPE_CALL or TYPE_MUSIC, with an untyped extra payload.
 */
package com.melteto.iw2.bean;

public class DeviceCallType {
    public static final int TYPE_CALL = 0x01;
    public static final int TYPE_MUSIC = 0x02;
    public int type;
    public Object extra;
}
