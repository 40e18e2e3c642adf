package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * A setting changed on the band: which data kind and how it is to be handled.
 */
public class DeviceChangedPara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int dataType;
    public int notifyType;

    @Override
    public String toString() {
        return "DeviceChangedPara{" +
                "dataType=" + dataType +
                ", notifyType=" + notifyType +
                '}';
    }
}
