package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * A sport started on the band changed state (pause).
 */
public class DeviceExchangeDataPausePara implements Serializable {
    private static final long serialVersionUID = 1L;
}
