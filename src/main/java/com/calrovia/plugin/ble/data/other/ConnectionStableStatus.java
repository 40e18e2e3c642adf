/*
 * Connection stability levels, each carrying a one-byte code that getStatusStringValue turns into
 * a short text tag.
 */
package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName: ConnectionStableStatus
 * @Description:
 * 连接稳定状况
 */
public enum ConnectionStableStatus {
    /**
     * 未知
     */
    UNKNOWN(0x00),
    /**
     * 连接稳定
     */
    CONNECTION_STABLE(0xD0),
    /**
     * 连接不稳定1
     */
    CONNECTION_UNSTABLE_1(0xD1),
    /**
     * 连接不稳定2
     */
    CONNECTION_UNSTABLE_2(0xD2),
    ;

    private int statusValue;

    ConnectionStableStatus(int statusValue) {
        this.statusValue = statusValue;
    }

    public String getStatusStringValue() {
        if (statusValue==0){
            return "SS";
        }
        // Example: 0xD1 becomes "D1" and then "S1"; a zero code is handled above and returns "SS".
        return Integer.toHexString(statusValue).toUpperCase().replace("D","S");
    }

    public int getStatusValue() {
        return statusValue;
    }


}
