package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName: AppStatus
 * @Description:
 * Sdk获取程序后台运行状况
 */
public enum AppStatus {
    /**
     * app状况不明
     */
    UNKOWN,
    /**
     * app在前台运行
     */
    FOREGROUND,
    /**
     * app在后台运行
     */
    BACKGROUND;

    /**
     * UNKOWN is the name used by callers and must stay spelled this way to keep matching.
     */
    private AppStatus() {
    }
}
