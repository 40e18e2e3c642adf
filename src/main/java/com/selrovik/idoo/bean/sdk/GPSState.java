/*
 * Holds a GPS state code and a progress percentage for message type EVENT_TYPE.
 */
package com.selrovik.idoo.bean.sdk;

public class GPSState {
    public static final int EVENT_TYPE = 0x00B2;
    /**
     *  0:正常完美，
     * 1:GPSs信号弱
     */
    public int state;
    /**
     * 正是进度
     */
    public int percentage;
}
