package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band asks the app-started sport to pause.
 */
public class DeviceNoticeAppExchangeDataPausePara implements Serializable {
    private static final long serialVersionUID = 1L;
}
