/*
 * Four integer settings for time display position and mode, tagged with message type EVENT_TYPE.
 */
package com.selrovik.idoo.bean.sdk;

/**
 * 时间显示位置和 手表时间模式
 */
public class TimeLocationAndShowMode {
    /**
     * message 的 type
     */
    public static final int EVENT_TYPE = 0x00B5;
    public int operator_flag;
    public int show_flag;
    public int location;
    public int color_type;

}
