package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band asks the app-started sport to stop.
 */
public class DeviceNoticeAppExchangeDataStopPara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int step;

    @Override
    public String toString() {
        return "DeviceNoticeAppExchangeDataStopPara{" +
                "step=" + step +
                '}';
    }
}
