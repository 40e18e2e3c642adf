package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): a sport paused on the app.
 */
public class AppExchangeDataPausePara implements Serializable {
    private static final long serialVersionUID = 1L;
    public int day;
    public int hour;
    public int minute;
    public int second;

    @Override
    public String toString() {
        return "AppExchangeDataPausePara{" +
                "day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                '}';
    }
}
