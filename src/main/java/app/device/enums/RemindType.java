package app.device.enums;

/**
 * 描述：设备调节状态
 */
public enum RemindType  {
    /**
     * 所有
     */
    All,
    /**
     * Each constant names one device setting that can be adjusted; All stands for every setting
     * together.
     */
    Alarm,          //闹钟提醒时间
    ScreenLight,    //屏幕亮度
    DayNight,       //昼夜模式
    NoDisturb,      //勿扰模式
    DialPlate,      //更换表盘
    AutoSportMonitor,//自动运动监测
    DevicePower     //设备电量
}
