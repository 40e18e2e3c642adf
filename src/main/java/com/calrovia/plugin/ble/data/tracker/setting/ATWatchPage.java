package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Device pages a shortcut key can open; a page is sent as its ordinal.
 */
public enum ATWatchPage {
    Exercise,
    BloodOxygen,
    HeartRate,
    Sleep,
    Weather,
    AlarmClock,
    Breathe,
    Meditation,
    Message,
    FindPhone,
    Stopwatch,
    Music,
    Countdown,
    Setting,
    TodayOverview
}
