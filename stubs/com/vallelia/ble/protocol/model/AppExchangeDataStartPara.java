package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): a sport started on the app.
 */
public class AppExchangeDataStartPara implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int FORCE_START_VALID = 1;
    public static final int TARGET_TYPE_DISTANCE = 3;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sportType;
    public int target_type;
    public int target_value;
    public int force_start;

    @Override
    public String toString() {
        return "AppExchangeDataStartPara{" +
                "day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", sportType=" + sportType +
                ", target_type=" + target_type +
                ", target_value=" + target_value +
                ", force_start=" + force_start +
                '}';
    }
}
