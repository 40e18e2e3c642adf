package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's reply when the app-started sport changes state (stop).
 */
public class AppExchangeDataStopDeviceReplyData implements Serializable {
    private static final long serialVersionUID = 1L;
}
