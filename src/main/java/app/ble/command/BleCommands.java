package app.ble.command;

/**
 * Command headers of the band protocol. A frame starts 0x55 (85), a group byte and a type byte;
 * the parsers read the group from byte 1 and the type from byte 2. Groups: 1 device and binding,
 * 2 settings, 3 controls, 4 health data, 10 upgrade, 12 dials, 14 extensions. In group 2 a
 * setting is written with its type t, read with t | 0x40, and the band answers t | 0xC0; the data
 * types of group 4 are answered with t | 0x80. Several callers name the same header differently.
 */
public interface BleCommands {
    byte HEAD = 0x55;

    // ---- group 1: device and binding ----
    byte[] BIND_HEADER = {HEAD, 1};
    byte[] BIND_DEVICE = {HEAD, 1, 0x01};
    byte[] DEVICE_VERSION_CMD = {HEAD, 1, 0x02};
    byte[] QUERY_VERSION = DEVICE_VERSION_CMD;
    byte[] SOFT_VERSION_CMD = DEVICE_VERSION_CMD;
    byte[] BATTERY = {HEAD, 1, 0x03};
    byte[] BATTERY_CMD = BATTERY;
    byte[] DEVICE_POWER_CMD = BATTERY;
    byte[] BIND_ACK_CMD = {HEAD, 1, 0x04};
    byte[] SCAN_CODE_BIND = {HEAD, 1, 0x05};
    byte[] UNBIND_DEVICE = {HEAD, 1, 0x06};
    byte[] UNBIND_CMD = UNBIND_DEVICE;
    byte[] DEVICE_VALUE_CMD = {HEAD, 1, 0x07};
    byte[] QUERY_UPGRADE_STATE = {HEAD, 1, 0x08};
    byte[] QUERY_UPGRADE_CMD = QUERY_UPGRADE_STATE;
    byte[] OTA_STATUS_CMD = QUERY_UPGRADE_STATE;
    byte[] QUERY_DEVICE_ID = {HEAD, 1, 0x09};
    byte[] QUERY_BIND_STATE = {HEAD, 1, 0x0C};
    byte[] QUERY_BIND_CMD = QUERY_BIND_STATE;
    byte[] BIND_STATUS_CMD = QUERY_BIND_STATE;
    byte[] SET_CONNECT_PARAM = {HEAD, 1, 0x10};
    byte[] NO_RECONNECT_CMD = {HEAD, 1, 0x11};
    byte[] SYSTEM_STATUS = {HEAD, 1, 0x12};
    byte[] QUERY_SCREEN_INFO = {HEAD, 1, 0x13};
    byte[] speedSetFrame = {HEAD, 1, 0x19};
    byte[] speedUpdateFrame = {HEAD, 1, 0x1A};
    byte[] SPEED_MODE_CMD = speedSetFrame;
    byte[] BIND_KEY_HEADER = {HEAD, 1, 0x44};

    // ---- group 2: settings ----
    byte[] SET_TIME = {HEAD, 2, 0x01};
    byte[] TIME_PREFIX = SET_TIME;
    byte[] SET_ALARM = {HEAD, 2, 0x02};
    byte[] ALARM_PREFIX = SET_ALARM;
    byte[] ALARM_CMD = SET_ALARM;
    byte[] QUERY_ALARM = {HEAD, 2, 0x42};
    byte[] ALARM_LIST_CMD = QUERY_ALARM;
    byte[] SET_USER_INFO = {HEAD, 2, 0x03};
    byte[] USER_INFO_PREFIX = SET_USER_INFO;
    byte[] USER_INFO_CMD = SET_USER_INFO;
    byte[] QUERY_USER_INFO = {HEAD, 2, 0x43};
    byte[] SET_SLEEP_TIME = {HEAD, 2, 0x04};
    byte[] SET_HEALTH_GOAL = {HEAD, 2, 0x05};
    byte[] TARGET_CMD = SET_HEALTH_GOAL;
    byte[] SET_LANGUAGE = {HEAD, 2, 0x06};
    byte[] LANGUAGE_PREFIX = SET_LANGUAGE;
    byte[] QUERY_LANGUAGE = {HEAD, 2, 0x46};
    byte[] SET_NOT_DISTURB = {HEAD, 2, 0x09};
    byte[] NO_DISTURB_PREFIX = SET_NOT_DISTURB;
    byte[] DONT_DISTURB_CMD = SET_NOT_DISTURB;
    byte[] QUERY_NOT_DISTURB = {HEAD, 2, 0x49};
    byte[] NO_DISTURB_QUERY = QUERY_NOT_DISTURB;
    byte[] SET_LONG_SIT = {HEAD, 2, 0x0A};
    byte[] LONG_SIT_PREFIX = SET_LONG_SIT;
    byte[] QUERY_LONG_SIT = {HEAD, 2, 0x4A};
    byte[] HR_INTERVAL_PREFIX = {HEAD, 2, 0x0B};
    byte[] SET_UNIT = {HEAD, 2, 0x0D};
    byte[] DISTANCE_UNIT_CMD = SET_UNIT;
    byte[] SET_MESSAGE_SWITCH = {HEAD, 2, 0x0E};
    byte[] MSG_STATE_PREFIX = SET_MESSAGE_SWITCH;
    byte[] PUSH_NOTIFICATION = {HEAD, 2, 0x0F};
    byte[] MESSAGE_PREFIX = PUSH_NOTIFICATION;
    byte[] SET_WEATHER = {HEAD, 2, 0x11};
    byte[] WEATHER_PREFIX = SET_WEATHER;
    byte[] SET_BRIGHTNESS = {HEAD, 2, 0x17};
    byte[] BRIGHTNESS_PREFIX = SET_BRIGHTNESS;
    byte[] SCREEN_LIGHT_SET_CMD = SET_BRIGHTNESS;
    byte[] G50_SCREEN_BRIGHTNESS = SET_BRIGHTNESS;
    byte[] SCREEN_LIGHT_CMD = {HEAD, 2, 0x57};
    byte[] SET_SPORT_RECOGNITION = {HEAD, 2, 0x18};
    byte[] SPORT_IDENTIFY = SET_SPORT_RECOGNITION;
    byte[] SPORT_IDENTIFY_CMD = SET_SPORT_RECOGNITION;
    byte[] SET_FEATURE = {HEAD, 2, 0x1A};
    byte[] SET_FUN_CMD = SET_FEATURE;
    byte[] SET_HEART_RATE_ZONE = {HEAD, 2, 0x1B};
    byte[] SYSTEM_SETTING = {HEAD, 2, 0x1C};
    byte[] INT_VALUE_CMD = {HEAD, 2, 0x1D};
    byte[] MODE_CMD = {HEAD, 2, 0x1E};

    // ---- group 3: controls ----
    byte[] CALL_CONTROL = {HEAD, 3, 0x03};
    byte[] CALL_REMINDER_CMD = {HEAD, 3, 0x04};
    byte[] DEVICE_NOTIFY_CMD = {HEAD, 3, 0x05};
    byte[] MUSIC_STATE = {HEAD, 3, 0x0C};
    byte[] QUERY_MUSIC_INFO = {HEAD, 3, 0x4C};
    byte[] SET_MUSIC_TITLE = {HEAD, 3, 0x0D};
    byte[] MUSIC_TITLE_CMD = SET_MUSIC_TITLE;

    // ---- group 4: health data, answered with the type | 0x80 ----
    byte[] GET_BAND_DATA = {HEAD, 4, 0x01};
    byte[] GET_DAY_STEPS = {HEAD, 4, 0x02};
    byte[] ACTIVITY_DATA_CMD = GET_DAY_STEPS;
    byte[] TODAY_STEP_CMD = GET_DAY_STEPS;
    byte[] GET_DAY_SLEEP = {HEAD, 4, 0x03};
    byte[] SLEEP_CMD = GET_DAY_SLEEP;
    byte[] TODAY_SLEEP_CMD = GET_DAY_SLEEP;
    byte[] GET_DAY_HEART_RATE = {HEAD, 4, 0x04};
    byte[] HEART_RATE_CMD = GET_DAY_HEART_RATE;
    byte[] TODAY_HR_CMD = GET_DAY_HEART_RATE;
    byte[] GET_DAY_BLOOD_PRESSURE = {HEAD, 4, 0x05};
    byte[] GET_DAY_GPS_SPORT = {HEAD, 4, 0x06};
    byte[] TRAIN_CMD = GET_DAY_GPS_SPORT;
    byte[] TODAY_SPORT_CMD = GET_DAY_GPS_SPORT;
    byte[] GET_REAL_TIME_DATA = {HEAD, 4, 0x07};
    byte[] REALTIME_PREFIX = GET_REAL_TIME_DATA;
    byte[] QUERY_BLOOD_OXYGEN = {HEAD, 4, 0x10};
    byte[] BLOOD_OXYGEN_CMD = QUERY_BLOOD_OXYGEN;
    byte[] GET_TRACKING_DATA = {HEAD, 4, 0x11};
    byte[] BURIED_POINT_CMD = GET_TRACKING_DATA;
    byte[] QUERY_G50_HEART_RATE = {HEAD, 4, 0x12};
    byte[] HEALTH_HEART_CMD = QUERY_G50_HEART_RATE;
    byte[] GET_CUSTOM_HEART_RATE = {HEAD, 4, 0x13};
    byte[] HEART_RATE_CUSTOM_CMD = GET_CUSTOM_HEART_RATE;
    byte[] DELETE_DATA = {HEAD, 4, 0x20};
    byte[] CLEAR_DATA_CMD = DELETE_DATA;

    // ---- group 10: upgrade ----
    byte[] header = {HEAD, 10, 0x01};
    byte[] DEVICE_UPGRADE = header;
    byte[] FRAME_DATA_CMD = {HEAD, 10, 0x02};

    // ---- group 12: dials ----
    byte[] SET_CLOCK_DIAL = {HEAD, 12, 0x01};
    byte[] DIAL_PREFIX = SET_CLOCK_DIAL;
    byte[] QUERY_CLOCK_DIAL = {HEAD, 12, 0x41};
    byte[] DIAL_INDEX_QUERY = QUERY_CLOCK_DIAL;

    // ---- group 14: extensions ----
    byte[] HR_INTERVAL_IW2_PREFIX = {HEAD, 14, 0x01};
    byte[] BLOOD_OXYGEN_PREFIX = {HEAD, 14, 0x02};
    byte[] GET_LOG = {HEAD, 14, 0x03};

    /** Setting types of group 2 that are passed to create / createQuery. */
    int NO_DISTURB = 0x49;
    int BASE_QUERY = 0x1C;
    int DEVICE_CONFIG = 0x1A;

    /** The header that writes setting type of group 2. */
    static byte[] create(int type) {
        return new byte[]{HEAD, 2, (byte) type};
    }

    /** The header that reads setting type of group 2. */
    static byte[] createQuery(int type) {
        return new byte[]{HEAD, 2, (byte) (type | 0x40)};
    }
}
