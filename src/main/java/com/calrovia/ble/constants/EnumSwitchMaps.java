/*
 * Builds two lookup tables, filled once when the class initialises, that turn an enum constant's
 * ordinal into a small branch number for a switch. A caller indexes a table with
 * constant.ordinal() and switches on the int it reads. Listed constants get numbers from 1 upward,
 * and every other slot stays 0, which matches no numbered case. Each assignment sits in its own
 * try block, so a constant that is absent at run time leaves only its own slot at 0 and the rest
 * are still filled.
 */
package com.calrovia.ble.constants;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;

/**
 * 枚举 switch 映射表（按枚举序号查找分支编号）
 */

public class EnumSwitchMaps {
    /**
     * Indexed by PacketProfile ordinal; holds 1 to 6 for the six A6 push profiles set below and 0
     * for every other profile.
     */
    public static final int[] $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile;
    /**
     * Indexed by ProtocolType ordinal; holds 1 to 16 for the sixteen types set below and 0 for any
     * type not listed.
     */
    public static final int[] $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType;

    static {
        // values() is called only for its side effect of touching the enum before its ordinals are
        // read; the returned array is discarded.
        PacketProfile.values();
        // Length 120 must stay above the highest PacketProfile ordinal used here, because only
        // NoSuchFieldError is caught and an index past the end would throw out of the static
        // initialiser.
        $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile = new int[120];
        try {
            // Worked example: if PUSH_USER_INFO_TO_WEIGHT_FOR_A6 had ordinal 7, slot 7 would
            // become 1, and a switch reading table[7] would take case 1.
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PUSH_TIME_TO_WEIGHT_FOR_A6.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PUSH_CLEAR_DATA_TO_WEIGHT_FOR_A6.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PUSH_RESET_FOR_A6.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        ProtocolType.values();
        // Length 20 must exceed the highest ordinal among the sixteen ProtocolType constants
        // written below.
        $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType = new int[20];
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A4.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.GENERIC_FAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.GLUCOSE_METER_PROTOCOL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.KITCHEN_PROTOCOL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A3_1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.WECHAT_PEDOMETER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A5.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.UPGRADE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.APOLLO_UPGRADE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A3_3.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.A6.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.WECHAT_GLUCOSE_METER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Types that ProtocolSelector uses but that are not listed here, such as
            // WECHAT_WEIGHT_SCALE, keep the value 0 in this table.
            $SwitchMap$com$calrovia$ble$bean$constant$ProtocolType[ProtocolType.STANDARD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
