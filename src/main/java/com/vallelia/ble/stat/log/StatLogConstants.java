/*
 * Keys and values shared by the stat events. They cover the log_type values for scan, user and
 * auto connections, the scan_status and connect_status keys with their bracketed status texts, and
 * the key under which a connect failure or disconnect cause is stored.
 */
package com.vallelia.ble.stat.log;

public class StatLogConstants {
    public static final String LOG_TYPE_SCAN = "scan";
    public static final String SCAN_STATUS_KEY = "scan_status";
    /**
     * SCAN_SUCCESS_STATUS and CONNECT_SUCCESS_STATUS hold the same text. Only the key they are
     * stored under tells them apart.
     */
    public static final String SCAN_SUCCESS_STATUS = "[" + "成功" + "]";
    public static final String SCAN_NO_DEVICE_STATUS = "[" + "未扫描到任何设备" + "]";
    public static final String SCAN_NO_TARGET_STATUS = "[" + "未扫描到目标设备" + "]";
    public static final String LOG_TYPE_USER = "connect_type_user";
    public static final String LOG_TYPE_AUTO = "connect_type_auto";
    public static final String CONNECT_STATUS_KEY = "connect_status";
    public static final String CONNECT_SUCCESS_STATUS = "[" + "成功" + "]";
    public static final String CONNECT_FAILED_STATUS = "[" + "失败" + "]";
    public static final String CONNECT_BREAK_STATUS = "[" + "马上又断线" + "]";
    public static final String CONNECT_TIMEOUT_STATUS = "[" + "超时" + "]";
    public static final String CONNECT_FAILED_CAUSE_KEY = "connect_failed_cause";
}
