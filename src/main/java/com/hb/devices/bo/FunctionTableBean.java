/*
 * Holds boolean flags for the features a connected device supports, such as v3 protocol, GPS,
 * alarm sync and the three-ring display.
 */
package com.hb.devices.bo;

/**
 * 公有功能函数(保存的数据结构)
 */
public class FunctionTableBean{
    public boolean isSupportV3;//是否支持v3
    public boolean walk_reminder;//久坐提醒是否支持
    public boolean isGps;//是否有GPS功能
    public boolean ex_table_main10_set_phone_voice;//是否支持音量设置
    public boolean ex_table_main10_v3_notify_msg;//是否支持提醒消息氛围灯
    public boolean ex_table_main8_v3_sync_alarm;//是否支持同步闹钟
    public boolean supportHeartRateZone;//是否支持心率区间
    public boolean supportConfigSync;//是否支持配置同步
    public boolean threeRing;//是否支持三环

    /**
     * Returns only the threeRing flag, so setting that field directly controls the result.
     */
    public boolean isThreeRingSupported() {
        return threeRing;
    }
}
