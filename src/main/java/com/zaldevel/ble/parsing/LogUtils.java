/*
 * Forwards SDK log messages at five levels to the device log callback held by the ControlBleTools
 * singleton, with one method per level.
 */
package com.zaldevel.ble.parsing;

import com.zaldevel.ble.ControlBleTools;

public class LogUtils {
    /**
     * Each method looks up the callback on every call, so setting or clearing it takes effect at
     * once; with no callback set, the message is dropped.
     */
    public static void w(String tag, String msg) {
        if (ControlBleTools.getInstance().getDeviceLogCallBack() != null) {
            ControlBleTools.getInstance().getDeviceLogCallBack().onLogW(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ControlBleTools.getInstance().getDeviceLogCallBack() != null) {
            ControlBleTools.getInstance().getDeviceLogCallBack().onLogE(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ControlBleTools.getInstance().getDeviceLogCallBack() != null) {
            ControlBleTools.getInstance().getDeviceLogCallBack().onLogI(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ControlBleTools.getInstance().getDeviceLogCallBack() != null) {
            ControlBleTools.getInstance().getDeviceLogCallBack().onLogD(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (ControlBleTools.getInstance().getDeviceLogCallBack() != null) {
            ControlBleTools.getInstance().getDeviceLogCallBack().onLogV(tag, msg);
        }
    }
}
