package com.hb.devices.bo;

/** The state of the automatic reconnection: failed attempts so far and the time of the last one (epoch millis). */
public class AutoConnectBean {
    public int count;
    public long lastFailTimeSpace;
}
