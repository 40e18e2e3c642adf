package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): the app's reply when a sport on the band stops.
 */
public class DeviceExchangeDataStopAppReplyData implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ret_code;
    public int distance;

    @Override
    public String toString() {
        return "DeviceExchangeDataStopAppReplyData{" +
                "ret_code=" + ret_code +
                ", distance=" + distance +
                '}';
    }
}
