/*
 * Defines the string keys under which the app's MMKV key-value store keeps its data, grouped into
 * nested final classes by area: account, app-wide common state, Google and Amazon rating prompts,
 * health, permissions, watch OTA, questionnaire and weight scale. Every field is a public static
 * final String whose value is the key actually written to storage, so callers name entries through
 * these constants rather than literals. All values except one are compile-time constants.
 * GOOGLEPLAY_CLICK_CANCEL instead calls CommonUtil.getAppVersionName() when MMKVGoogle is
 * initialised. Changing any value leaves previously saved data under the old string.
 */
package com.brirenia.common.bean;

import app.common.CommonUtil;

/**
 * mmkv key 配置文档
 */
public class MMKVConstant {

    /**
     * 账号相关的存储key
     */
    public static final class MMKVAccount {
        /*天气数据切换城市*/
        public static final String DEVICE_WEATHER_DATA = "device_weather_data";
        /**
         * Key for the city chosen for weather data. It is separate from DEVICE_WEATHER_DATA and
         * WEATHER_RESULT, so each entry can be read or cleared on its own.
         */
        public static final String WEATHER_DATA_CITY = "weather_data_city";
        /**
         * The constant name and its value differ, because the stored string includes "city".
         * Search for the value too when tracing code that reads this request timestamp.
         */
        public static final String WEATHER_DATA_LAST_REQ_TIME = "weather_data_city_last_req_time";
        /**
         * Key for the stored weather result, kept apart from the request time above so the two can
         * be updated independently.
         */
        public static final String WEATHER_RESULT = "weather_result";
        /**
         * Key for the week exercise type flag. The value is the constant name in lower case, which
         * is the pattern most keys in this file follow.
         */
        public static final String WEEK_EXERCISE_TYPE_IS_USER = "week_exercise_type_is_user";
        /**
         * Together with SLEEP_ELEMENTS_LAST_REQ_TIME, this keys the version and the time of the
         * last sleep elements request.
         */
        public static final String SLEEP_ELEMENTS_REQ_VERSION = "sleep_elements_req_version";

        /**
         * The stored string reads "las_req_time", not "last_req_time". It must stay as it is,
         * because correcting the value would orphan data saved under the current key.
         */
        public static final String SLEEP_ELEMENTS_LAST_REQ_TIME = "sleep_elements_las_req_time";
        /* 是否需要获取奖牌状态 */
        public static final String MEDAL_SHOULD_REQUEST = "medal_should_request";
        /* 奖牌的Fitness分数，用来判断是否需要更新 */
        public static final String MEDAL_LAST_FITNESS_SCORE = "medal_last_fitness_score";
        /* 当日是否更新 */
        public static final String MEDAL_UPDATED = "medal_updated";
        /*是否需要获取体重  Y/N*/
        public static final String SHOULD_GET_WEIGHTS = "should_get_weights";
        /* 是否获取设置目标 Y/N */
        public static final String SHOULD_GET_USERTARGET = "should_get_usertarget";
        /* 获取睡眠感觉数据 Y/N */
        public static final String SHOULD_GET_SLEEP_FEEL_DATE = "should_get_sleep_feel_data";
        /* 获取勋章数据 Y/N */
        public static final String SHOULD_GET_MEDAL_DATE = "should_get_medal_data";
        /* 数据趋势图是否需要获取 Y/N */
        public static final String SHOULD_GET_TREND_VIEW = "should_get_trend_view";

        /*记录上一次请求反馈的版本**/
        public static final String FEEDBACK_LAST_REQUEST_VER_CODE = "feedback_last_request_ver_code";

        /*最后登录的账号UUID 与 子账号ID */
        public static final String ACCOUNT_LAST_LOGIN_UUID = "hb_last_login_uuid";
        /**
         * Pairs with ACCOUNT_LAST_LOGIN_UUID to record the last login as an account plus a
         * sub-account. Both strings carry the hb_ prefix.
         */
        public static final String ACCOUNT_LAST_SUB_ACCOUNT_ID = "hb_last_sub_account_id";


        /*登录的账号信息 **/
        public static final String ACCOUNT_ID = "account_id";
        /**
         * ACCOUNT_EMAIL through ACCOUNT_UUID key the signed-in account's details. These constants
         * only name entries; how each value is written is decided by the code that uses them.
         */
        public static final String ACCOUNT_EMAIL = "hb_email";
        /**
         * Key for the password entry. The constant holds only the key name, not the password
         * itself.
         */
        public static final String ACCOUNT_PASSWORD = "hb_password";
        public static final String ACCOUNT_TOKEN = "hb_token";
        public static final String ACCOUNT_UUID = "hb_uuid";
        /**
         * This value begins with an underscore, unlike every other value in MMKVAccount. Keep the
         * exact string, since it is the stored key.
         */
        public static final String ACCOUNT_UPDATE = "_hb_update";

        // 与账号关联的series列表
        public static final String BIND_SERIES_LIST = "series_list";
    }


    /**
     * 存放使用者必须常用信息 与用户账号无关，没有用户账号也能获取信息设置 * 切忌不要存放重要信息
     */
    public static final class MMKVCommon {

        /* 第一次访问app会弹窗授权协议 **/
        public static final String HAS_PASS_WELCOM = "has_pass_welcom";

        /* 反馈内容临时保存 **/
        public static final String FEEDBACK_TEMP_SAVE = "feedback_temp_save";

        /* 连接失败弹窗显示时间 */
        public static final String CONNECT_FAIL_DIALOG_SHOW_TIME = "connect_fail_dialog_show_time";

        /* app语言 **/
        public static final String COMMON_APP_LANGUAGE = "hb_app_language";

        /* 添加的训练类型 */
        public static final String TRAINING_TYPE_ADD = "training_type_add";

        /* 成功绑定手表后设置此值 */
        public static final String FIRST_BIND_DEVICE_SUCCESS = "first_bind_device_success";

        /* 相机权限是否请求过 **/
        public static final String CAMERA_REQUESTED = "camera_requested";

        /* 忘记密码验证邮件发送 */
        public static final String FORGET_PASSWORD_EMAIL_TIME = "hb_forget_password";

        /**
         * 通知过滤存储key
         */
        public static final String NOTIFY_LIST_STATUS = "hb_notify_list_status_";

        /* 记录是否显示过隐私政策 */
        public static final String HAS_SHOW_POLICY = "has_show_policy";

        /*记录邮箱认证里面是否关闭过提示弹窗**/
        public static final String IS_HAS_CLOSE_EMAIL_TIPS = "is_has_close_email_tips";

        /**
         * 初次安装同步提醒
         */
        public static final String Fist_INSTALL_REMINDER_SYCN = "fist_install_reminder_sycn";

        /**
         * 是否首次安装  true : 首次安装
         */
        public static final String FIRST_OPEN_APP = "first_open_app";

        /**
         * 记录重试验证邮件时间
         */
        public static final String RETRY_VERIFY_EMAIL_TIME = "RETRY_VERIFY_EMAIL_TIME";
        /**
         * 记录表盘安装失败次数
         */
        public static final String INSTALL_DIAL_FAIL_COUNT = "install_dial_fail_count";

        /**
         * 已经引导过用户允许app后台运行
         */
        public static final String COMMON_RUN_BACKGROUND = "notify_run_background";

        /**
         * 最后一次退出app的时间戳
         */
        public static final String EXIT_APP_TIME = "exit_app_time";

        /**
         * 栏目动画展示记录
         */
        public static final String NOTICE_SHOW_CIRCLE = "notice_show_circle";

        /**
         * 表盘动画展示记录
         */
        public static final String SHOW_POSITION_NOTICE = "show_position_notice";

        /**
         * 表盘动画实时步幅展示记录
         */
        public static final String SHOW_POSITION_STRIDE_NOTICE = "show_position_stride_notice";

        /**
         * capture页面是否存在
         */
        public static final String CAPTURE_ACTIVITY_EXIST = "capture_activity_exist";

        /**
         * 记录位置信息中的国家
         */
        public static final String LOCATION_ADDRESS_COUNTRY = "location_address_country";

        /**
         * 标识初始化firebase是否在登录前
         */
        public static final String FIREBASE_INIT_BEFORE_LOGIN = "init_firebase_before_login";

        /**
         * 最早检查数据的日期
         */
        public static final String MINUMUM_CHECK_DATA_DATE = "minumum_check_data_date";

        /**
         * Key for the step measure type. Like the other MMKVCommon entries, it is not tied to a
         * particular account.
         */
        public static final String STEP_MEASURE_ACTIVITY_MEASURE_TYPE = "step_measure_activity_measure_type";

        /*第一个页面选择的时间*/
        public static final String FIRST_PAGE_SELECTED_DATE = "first_page_selected_date";

        /**
         * Key for the first day of the week. It carries the hb_ prefix, like COMMON_APP_LANGUAGE
         * above.
         */
        public static final String COMMON_FIRST_DAY_OF_WEEK = "hb_first_day_of_week";

    }


    /**
     * 谷歌5星评分记录
     */
    public static final class MMKVGoogle {
        /* 记录谷歌提示的请求时间 */
        public static final String GOOGLEPLAY_REQUEST_TIME = "notify_google_request_time_";
        /* 记录谷歌提示,我再想想 记录版本号*/
        public static final String GOOGLEPLAY_CLICK_CANCEL = "notify_google_dialog_click_cancel" + CommonUtil.getAppVersionName();
        /**
         * GOOGLEPLAY_CLICK_CANCEL appends the app version name once, when MMKVGoogle is
         * initialised, so its key differs for each app version. This key, by contrast, is a fixed
         * string ending in an underscore and is the same across versions.
         */
        public static final String GOOGLEPLAY_CLICK_CONFIRM = "notify_google_dialog_";
    }


    /**
     * 亚马逊5星评分记录
     */
    public static final class MMKVAmazon {
        /* 记录亚马逊提示的请求时间 */
        public static final String AMAZON_REQUEST_TIME = "notify_amazon_request_time_";
        /* 记录亚马逊提示*/
        public static final String AMAZON_NOTIFY = "notify_amazon_dialog_";
    }


    /**
     * 记录健身数据使用
     */
    public static final class MMKVHealth {
        /* 检查步数是否清0 */
        public static final String STEP_CHECK_STATUS = "step_check_";

        /**
         * With SILENT_HEART_RATE_DATE, this keys a random value and its date for silent heart
         * rate.
         */
        public static final String SILENT_HEART_RATE_RANDOM = "hb_silent_heart_rate_random";
        public static final String SILENT_HEART_RATE_DATE = "hb_silent_heart_rate_date";
    }


    /**
     * 权限请求记录
     */
    public static final class MMKVPermission {
        /* 记录notification权限是否可以操作结果*/
        public static final String NOTIFICATION_PERMISSION = "notification_permission";
        /*存储权限*/
        public static final String STORAGE_IMAGE_PERMISSION_REQUESTED = "storage_images_permission_requested";
        /**
         * SMS_PERMISSION_REQUESTED through CALL_PERMISSION_REQUESTED each key a record that one
         * permission was requested, with one entry per permission.
         */
        public static final String SMS_PERMISSION_REQUESTED = "sms_permission_requested";
        public static final String SMS_RECEIVED_PERMISSION_REQUESTED = "sms_received_permission_requested";
        public static final String BLT_PERMISSION_REQUESTED = "blt_permission_requested";
        /**
         * This is distinct from STORAGE_IMAGE_PERMISSION_REQUESTED above. The two strings differ,
         * so each keeps its own entry.
         */
        public static final String STORAGE_PERMISSION_REQUESTED = "storage_permission_requested";
        public static final String LOCATION_PERMISSION_REQUESTED = "location_permission_requested";
        public static final String CALL_PERMISSION_REQUESTED = "call_permission_requested";

    }

    /**
     * 设备OTA升级记录
     */
    public static final class MMKVDeviceOTA {
        /* 记录手表强制升级失败次数*/
        public static final String OTA_FORCE_UPDATE_FAIL_COUNT = "ota_force_update_fail_count";
    }

    /**
     * 设置页面的问卷调查
     */
    public static final class MMKVQuestionnaire {

        /**
         * 问卷调查，用户在弹窗上选择取消还是确认
         */
        public static final String Questionnaire_CLICK_Cancel_Or_Confirm = "notify_questionnaire_dialog_click_cancel_or_confirm";

        /**
         * 问卷调查，用户在弹窗上选择“下次再说”的时间
         */
        public static final String Questionnaire_CLICK_ForkOff_Time = "notify_questionnaire_dialog_click_fork_off_time";

        /**
         * 问卷调查，第一次请求展示的缓存数据
         */
        public static final String Questionnaire_REQUEST_TIME_FIRST = "notify_questionnaire_first_request_time_";
    }

    /**
     * 体重模块
     */
    public static final class MMKVWeight {
        /* 第一次提醒称重 */
        public static final String WEIGHT_FIRST_REMINDER = "first_weight_reminder";
        /* 称重分配页面 */
        public static final String WEIGHT_ASSIGN_PAGE = "assign_weight_page";
        /* 称重 */
        public static final String WEIGHT_MEASURE_PAGE = "weight_measure_page";

        // 当前页面的设备是否已经绑定过
        public static final String DEVICE_CACHE_IS_BIND = "device_cache_is_bind";

        // 绑定的电量
        public static final String BIND_DEVICE_BATTERY = "bind_device_battery";

        // 绑定的类型
        public static final String DEVICE_CACHE_BIND_TYPE = "device_cache_bind_type";

        // 绑定的DevType
        public static final String DEVICE_CACHE_BIND_DEVICE = "device_cache_bind_device";

        // 绑定的当前称的MAC
        public static final String DEVICE_CACHE_BIND_MAC = "device_cache_bind_mac";
        // 绑定的当前称的Name
        public static final String DEVICE_CACHE_BIND_NAME = "device_cache_bind_name";
        // 绑定的当前称的id
        public static final String DEVICE_CACHE_BIND_ID = "device_cache_bind_id";
        // 绑定的当前称的version
        public static final String DEVICE_CACHE_BIND_VERSION = "device_cache_bind_version";

        // 绑定的当前称的升级信息
        public static final String BIND_DEVICE_UPGRADE_INFO = "bind_device_upgrade_info";
        /**
         * 绑定的设备升级信息 OTA
         */
        public static final String BIND_DEVICE_UPGRADE_INFO_OTA = "bind_device_upgrade_info_ota";


        // 需要分配称重的账号
        public static final String BIND_WEIGHT_ALLOCATION_ACCOUNT = "bind_weight_allocation_account";


        // 设备缓存的登录用户ID
        public static final String DEVICE_CACHE_LOGIN_USER_ID = "scale_cache_login_user_id";

        // 最近一次连接时间戳
        public static final String CONNECT_LAST_TIME = "connect_last_time";


        // 刷新的时间戳
        public static final String REFRESH_DATETIME = "refresh_datetime";

    }
}
