package app.device.enums;

/**
 * 描述：提醒模式 1、自定义 2、起床 3、睡眠 4、提醒
 */
public enum AlarmReminderType {
    /**
     * The codes in the comments match ordinal(), so reordering these constants changes those
     * codes.
     */
    TYPE_CUSTOMIZE, //自定义（0）
    TYPE_GETUP,     //起床（1）
    TYPE_SLEEP,     //睡眠（2）
    TYPE_REMINDER,   //提醒（3）
    ;
}
