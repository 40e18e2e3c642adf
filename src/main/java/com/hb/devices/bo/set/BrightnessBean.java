package com.hb.devices.bo.set;

/**
 * 屏幕亮度设置
 */
public class BrightnessBean {
    public boolean isSwitch;//开关
    public boolean doubleClick;//双击亮屏
    public int dayBright;//日间亮度
    public int nightBright;//夜间亮度
    public int duration;//亮屏时长，
    public boolean isNightModeOpen;//是否开启夜间模式

    public int startHour;//开始时间
    public int startMin;//开始时间
    public int endHour;//结束时间
    public int endMin;//结束时间

    {
        startHour = 0;
        startMin = 0;
        endHour = 23;
        endMin = 59;
        isSwitch = false;
        doubleClick = false;
        duration = 5;
    }
}
