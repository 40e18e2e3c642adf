package com.hb.devices.bo.clockdial;

/**
 * @Description ClockType
 * @packge com.hb.devices.bo.clockdial
 */
public interface ClockType {
    /**
     * 默认
     */
    int TYPE_INSIDE = 1;
    /**
     * 默认-纯色
     */
    int TYPE_COLOR = 2;
    /**
     * 云--地址
     */
    int TYPE_CLOUD = 3;
    /**
     * 云-照片
     */
    int TYPE_PHOTO = 4;
    /**
     * 无表盘
     */
    int TYPE_NONE = 5;
    /**
     * 手环内置的云表盘
     */
    int TYPE_LOCAL_CLOUD = 6;
    /**
     * 多功能表盘
     */
    int MULTI_FUNCTION = 7;
}
