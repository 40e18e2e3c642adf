package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's reply when the app-started sport changes state (ing).
 */
public class AppExchangeDataIngDeviceReplyData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int step;
    public int calories;

    @Override
    public String toString() {
        return "AppExchangeDataIngDeviceReplyData{" +
                "step=" + step +
                ", calories=" + calories +
                '}';
    }
}
