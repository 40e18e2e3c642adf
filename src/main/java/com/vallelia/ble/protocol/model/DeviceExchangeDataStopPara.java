package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * A sport started on the band changed state (stop).
 */
public class DeviceExchangeDataStopPara implements Serializable {
    private static final long serialVersionUID = 1L;
}
