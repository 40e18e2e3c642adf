/*
 * Holds the flag that marks a blood pressure command as set or get.
 */
package com.vallelia.ble.protocol.model;

public class BloodPressureBasePara {
    /**
     * The two values flag is meant to take, 0x01 for set and 0x02 for get.
     */
    public static final int FLAG_SET_CMD = 0x01;
    public static final int FLAG_GET_CMD = 0x02;

    public int flag;//1：手环设置血压值到血压仪；2：获取当前血压仪的血压值数据
}
