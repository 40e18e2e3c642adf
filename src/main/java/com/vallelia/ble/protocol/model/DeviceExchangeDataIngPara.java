package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * A sport started on the band changed state (ing).
 */
public class DeviceExchangeDataIngPara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int distance;

    @Override
    public String toString() {
        return "DeviceExchangeDataIngPara{" +
                "distance=" + distance +
                '}';
    }
}
