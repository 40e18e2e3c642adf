/*
 * Carries one distance value in the app reply sent during a device data exchange.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class DeviceExchangeDataIngAppReplyPara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int distance;

    @Override
    public String toString() {
        return "DeviceExchangeDataIngAppReplyPara{" +
                "distance=" + distance +
                '}';
    }
}
