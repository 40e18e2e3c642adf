package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): the app's reply when a sport on the band pauses.
 */
public class DeviceExchangeDataPauseAppReplyData implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ret_code;

    @Override
    public String toString() {
        return "DeviceExchangeDataPauseAppReplyData{" +
                "ret_code=" + ret_code +
                '}';
    }
}
