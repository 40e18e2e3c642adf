/*
 * Collects the string constants used when building stat events: lowercase values act as field keys
 * or type values, and the TEXT_ constants hold Chinese phrases for results, connection failures
 * and device faults. The class declares only compile-time constants, so other classes inline their
 * values and must be recompiled when a value changes.
 */
package com.vallelia.ble.event.stat.one;

/**
 * 日志输出项
 */
public class StatKeys {

    /**
     * In this block each value is its constant's name in lower case, for example
     * CONNECT_TIME_SECTION becomes connect_time_section.
     */
    public static final String PROTOCOL_STATUS = "protocol_status";
    public static final String PROTOCOL_CAUSE = "protocol_cause";
    public static final String DURATION = "duration"; // 费时
    public static final String CONNECT_TIME = "connect_time"; // 连接时间
    public static final String CONNECT_TIME_SECTION = "connect_time_section"; // 连接的时间分布
    public static final String CONNECT_TYPE = "connect_type"; // 连接方式
    public static final String EXTRA = "extra"; // 备注
    public static final String DFU_TIME = "dfu_time"; // DFU花费时间
    public static final String DEVICE_UNIQUE_ID = "device_unique_id";

    public static final String COMPLETE_STATE = "complete_state"; // 完成的状态
    public static final String DOING = "doing";
    public static final String COMPLETE = "complete"; // 完成

    /**
     * FeedbackEvent puts FEEDBACK under LOG_TYPE and uses FEEDBACK_TYPE and FEEDBACK_EXTRA as the
     * keys for the type and the extra text it receives.
     */
    public static final String FEEDBACK_TYPE = "feedback_type"; // 反馈类型
    public static final String FEEDBACK_EXTRA = "feedback_extra"; // 反馈内容
    public static final String FEEDBACK = "feedback";

    /**
     * These values are Chinese phrases rather than snake_case keys, and they describe outcomes and
     * connection failure causes.
     */
    public static final String TEXT_SUCCESS = "成功";
    public static final String TEXT_FAILED = "失败";
    public static final String TEXT_SYSTEM_AUTO_CONNECT = "系统自动连接";
    public static final String TEXT_USER_MANUAL_CONNECT = "用户手动连接";
    public static final String TEXT_DISCOVER_SERVICES_FAILED = "发现服务失败";
    public static final String TEXT_ENABLE_NOTIFY_FAILED_NORMAL = "开启通知失败-normal";
    public static final String TEXT_ENABLE_NOTIFY_FAILED_HEALTH = "开启通知失败-health";
    public static final String TEXT_GATT_ERROR = "GATT错误";
    public static final String TEXT_RECONNECT_LIMIT_REACHED = "重连次数达到极限值,放弃连接";
    public static final String TEXT_BOUND_DEVICE_NOT_SCANNED = "未扫描到已绑定的设备";
    public static final String TEXT_CONNECT_FAILED = "连接失败";

    /**
     * LOG_EVENT is the only value in upper case, and its value equals its name.
     */
    public static final String LOG_EVENT = "LOG_EVENT";

    /**
     * From here on, key constants and TEXT_ phrases alternate line by line, so tell them apart by
     * the TEXT_ prefix and not by their position; the phrases cover sync, data and hardware faults
     * and an "other" choice.
     */
    public static final String TEXT_SYNC_FAILED = "同步失败";
    public static final String PHONE_TYPE = "phone_type"; // 手机类型/型号
    public static final String TEXT_ACTIVITY_DATA_ERROR = "运动数据错误";
    public static final String PHONE_VERSION = "phone_version"; // 手机版本号
    public static final String TEXT_SLEEP_DATA_ERROR = "睡眠数据错误";
    public static final String PHONE_NAME = "phone_name";
    public static final String TEXT_HEART_RATE_DATA_ERROR = "心率数据错误";
    public static final String PHONE_TIME_ZONE = "phone_time_zone"; // 手机时区
    public static final String TEXT_SPORT_MODE_ABNORMAL = "运动模式异常";
    public static final String DEVICE_MAC_ADDRESS = "device_mac_address"; // 设备地址
    public static final String TEXT_ALARM_REMINDER_ABNORMAL = "闹钟提醒异常";
    public static final String DEVICE_ID = "device_id";
    public static final String TEXT_RAISE_WRIST_SCREEN_ABNORMAL = "抬腕亮屏异常";
    public static final String DEVICE_VERSION = "device_version"; // 设备版本号
    public static final String TEXT_CALL_REMINDER_ABNORMAL = "来电提醒异常";
    public static final String DEVICE_NAME = "device_name"; // 设备名称
    public static final String TEXT_NOTIFICATION_REMINDER_ABNORMAL = "通知提醒异常";
    public static final String APP_NAME = "app_name"; // App名称
    public static final String TEXT_SMS_REMINDER_ABNORMAL = "短信提醒异常";
    public static final String SDK_VERSION = "sdk_version"; // SDK版本号
    public static final String TEXT_CANNOT_CHARGE = "不能充电";
    /**
     * LOG_TYPE is the key that FeedbackEvent fills with FEEDBACK to mark what kind of event it
     * builds.
     */
    public static final String LOG_TYPE = "log_type"; // 上报类型
    public static final String TEXT_CANNOT_POWER_ON = "不能开机";
    public static final String INIT = "init"; // 初始化
    public static final String TEXT_BATTERY_DRAINS_FAST = "耗电过快";
    public static final String CONNECT_ACTION = "connect_action"; // 连接动作
    public static final String TEXT_SWIPE_NO_RESPONSE = "滑屏没有反应";
    public static final String CONNECT_FAILED_CAUSE = "connect_failed_cause"; // 连接错误原因
    public static final String TEXT_BUTTON_NO_RESPONSE = "按键没有反应";
    public static final String BREAK = "break";
    public static final String TEXT_VIBRATOR_NO_RESPONSE = "振动器没有反应";
    public static final String ONLINE_TIME = "online_time"; // 连接存活时间
    public static final String TEXT_OTHER = "其他";
    public static final String ONE_PERIOD_TIME_CONNECT_SUCCESS = "one_period_time_connect_success"; // 一段时间连接成功
    /**
     * Each _ALT constant has exactly the same value as its plain counterpart below; for example,
     * SYNC_CONFIG_ALT and SYNC_CONFIG are both sync_config, so either name reads or writes the
     * same field. Because they are interned compile-time constants, they are even equal by ==.
     */
    public static final String SYNC_CONFIG_ALT = "sync_config"; // 同步配置
    public static final String BIND = "bind"; // 绑定
    public static final String SYNC_HEALTH_ALT = "sync_health"; // 同步健康
    public static final String UNBIND = "unbind"; // 解除绑定
    public static final String SYNC_ACTIVITY_ALT = "sync_activity"; // 同步活动
    public static final String SYNC_CONFIG = "sync_config"; // 同步配置
    public static final String SYNC_HEALTH = "sync_health"; // 同步健康
    public static final String SYNC_ACTIVITY = "sync_activity"; // 同步活动
    /**
     * DFU, DFU_COMPLETE_PERCENT and DFU_ERROR_OCCURRED follow the same lower-case pattern as
     * DFU_TIME above.
     */
    public static final String DFU = "dfu"; // dfu
    public static final String DFU_COMPLETE_PERCENT = "dfu_complete_percent";
    public static final String DFU_ERROR_OCCURRED = "dfu_error_occurred";

}
