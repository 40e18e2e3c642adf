package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * A sport started on the band changed state (start).
 */
public class DeviceExchangeDataStartPara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;

    @Override
    public String toString() {
        return "DeviceExchangeDataStartPara{" +
                "type=" + type +
                '}';
    }
}
