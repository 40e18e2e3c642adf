/*
 * Declares the contract for results of settings sent to the band: a caller implements ICallBack,
 * and each outcome is tagged with a SettingType so one listener can tell apart results for every
 * kind of setting.
 */
package com.vallelia.ble.callback;

/**
 * Result of a setting sent to the band, by setting type.
 */
public class SettingCallBack {

    public enum SettingType {
        ALARM, GOAL, USER_INFO, UNIT, DIAL_PLATE, SHORTCUT, BLOOD_ADJUST, LONG_SIT, ANTI_LOST_MODE, HAND_MODE,
        HEART_RATE_INTERVAL, HEART_RATE_MEASURE_MODE_V3, HEART_RATE_MEASURE_MODE, FIND_PHONE_SWITCH,
        UP_HAND_GESTURE, NOT_DISTURB, MUSIC_SWITCH, DISPLAY_MODE, ONE_KEY_SOS, WEATHER_SWITCH, QUICK_SPORT_MODE,
        SCREEN_BRIGHTNESS, BREATHE_TRAIN, WALK_REMINDER, ACTIVITY_SWITCH, DRINK_WATER_REMINDER, MENU_LIST_SET,
        SPORT_SORT_V3, SLEEP_MONITORING_TIME_RANGE, RESTORE_FACTORY
    }

    public interface ICallBack {
        /**
         * The second argument is untyped, so a listener must check or cast it before use.
         */
        void onSuccess(SettingType settingType, Object o);

        void onFailed(SettingType settingType);
    }
}
