package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): a sport in progress on the app.
 */
public class AppExchangeDataIngPara implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int STATUS_ALL_VALID = 0;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int status;
    public int distance;
    public int calories;
    public int duration;

    @Override
    public String toString() {
        return "AppExchangeDataIngPara{" +
                "day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", status=" + status +
                ", distance=" + distance +
                ", calories=" + calories +
                ", duration=" + duration +
                '}';
    }
}
