/*
 * Collects BLE timing and retry constants in one place. Because they are static final primitives,
 * callers inline them when compiled.
 */
package com.zaldevel.ble;

/**
 * 蓝牙通讯的时间与次数参数 (milliseconds unless named otherwise).
 */
public class BleCommonAttributes {
    // 指令线程轮询间隔
    public static final long CMD_THREAD_SLEEP_TIME = 10;
    // 单条指令等待设备应答的时间
    public static final long SINGLE_CMD_TIME_OUT = 10000;
    // 连接超时
    public static final long CONNECT_TIMEOUT = 30000;
    // 连续连接超时多少次后更换 GATT
    public static final int CONNECT_TIMES = 3;
    /**
     * Delays before changing GATT, reconnecting, applying device settings and rescanning; each is
     * one second except the 500 ms settings delay.
     */
    public static final long DELAYED_CHANGE_GATT_TIME = 1000;
    public static final long DELAYED_CONNECT_TIME = 1000;
    public static final long DELAYED_DEVICE_REF_SETTING = 500;
    public static final long DELAYED_SCAN_TIME = 1000;
    /**
     * Service discovery may take up to 10 s, and enabling a characteristic up to 5 s.
     */
    public static final long DISCOVER_SERVICES_TIME_OUT = 10000;
    public static final long ENABLE_CHARACTERISTIC_TIME_OUT = 5000;
    // 等待设备应答或数据解析的最长时间
    public static final long PARSING_TIME_OUT = 30000;
    // 一次扫描的时长
    public static final long SCAN_PERIOD_BLE_SERVICE = 10000;
}
