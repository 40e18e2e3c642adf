package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band asks the app-started sport to resume.
 */
public class DeviceNoticeAppExchangeDataResumePara implements Serializable {
    private static final long serialVersionUID = 1L;
}
