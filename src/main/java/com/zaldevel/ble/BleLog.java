package com.zaldevel.ble;

import com.zaldevel.ble.parsing.LogUtils;

/**
 * SDK log: hands each line to the app's DeviceLogCallBack through LogUtils, at the level named.
 */
public class BleLog {

    public static void v(String tag, String msg) {
        LogUtils.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtils.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
