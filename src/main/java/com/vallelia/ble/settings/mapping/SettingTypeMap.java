/*
 * Builds two lookup tables that turn an enum constant's ordinal() into a small case number. With
 * them, a switch over SettingCallBack.SettingType or OtherProtocolCallBack.SettingType can index
 * by ordinal and branch on a plain int. Both arrays are created and filled once, in the static
 * initializer, when the class is first initialized. A slot holds 0 when its constant was given no
 * number.
 */
package com.vallelia.ble.settings.mapping;

import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.SettingCallBack;

// Switch index tables for the setting type enums
public class SettingTypeMap {
    /**
     * Indexed by SettingCallBack.SettingType ordinal; the listed constants map to 1 through 28,
     * so, for example, the slot at GOAL.ordinal() holds 2.
     */
    public static final int[] $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType;
    /**
     * Indexed by OtherProtocolCallBack.SettingType ordinal; its six listed constants map to 1
     * through 6.
     */
    public static final int[] $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType;

    static {
        // The returned array is discarded; calling values() makes the JVM initialize the enum
        // class before any ordinal is read.
        SettingCallBack.SettingType.values();
        // Fixed at 43 slots while only 28 receive a number, so every other slot keeps Java's
        // default 0. An ordinal of 43 or more would raise ArrayIndexOutOfBoundsException, which
        // the catch blocks below do not handle.
        $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType = new int[43];
        // Each assignment has its own try, so a constant absent from the enum at run time throws
        // NoSuchFieldError and skips just that entry. Its slot stays 0 and the remaining entries
        // are still filled.
        try {
            // Case numbers follow the order of these statements, not the ordinals: if ALARM's
            // ordinal were 4, index 4 would hold 1.
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.ALARM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.GOAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.USER_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.UNIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.DIAL_PLATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.SHORTCUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.BLOOD_ADJUST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.LONG_SIT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.ANTI_LOST_MODE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.HAND_MODE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.HEART_RATE_INTERVAL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // HEART_RATE_MEASURE_MODE_V3 and HEART_RATE_MEASURE_MODE are separate constants and
            // get distinct numbers, 12 and 13.
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE_V3.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.FIND_PHONE_SWITCH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.UP_HAND_GESTURE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.NOT_DISTURB.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.MUSIC_SWITCH.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.DISPLAY_MODE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.ONE_KEY_SOS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.WEATHER_SWITCH.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.QUICK_SPORT_MODE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.SCREEN_BRIGHTNESS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.BREATHE_TRAIN.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.WALK_REMINDER.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.ACTIVITY_SWITCH.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.DRINK_WATER_REMINDER.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.MENU_LIST_SET.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // SPORT_SORT_V3 takes 28, the highest number in this table.
            $SwitchMap$com$ido$ble$callback$SettingCallBack$SettingType[SettingCallBack.SettingType.SPORT_SORT_V3.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        // Same discarded values() call, initializing the second enum before its table is built.
        OtherProtocolCallBack.SettingType.values();
        // Six slots for six numbered constants. Distinct constants have distinct ordinals, so
        // every slot is filled when all six resolve and each ordinal is below 6.
        $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType = new int[6];
        try {
            // Same per-entry try pattern: a missing MENSTRUAL leaves its slot at 0, and the
            // remaining five are still assigned.
            $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType[OtherProtocolCallBack.SettingType.MENSTRUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType[OtherProtocolCallBack.SettingType.MENSTRUAL_REMIND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType[OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType[OtherProtocolCallBack.SettingType.SPORT_MODE_SORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType[OtherProtocolCallBack.SettingType.SPO2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // PRESSURE takes 6, the last case number, completing the 1-through-6 range.
            $SwitchMap$com$ido$ble$callback$OtherProtocolCallBack$SettingType[OtherProtocolCallBack.SettingType.PRESSURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
