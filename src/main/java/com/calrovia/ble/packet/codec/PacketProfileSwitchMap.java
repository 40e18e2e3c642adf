/*
 * Holds a table indexed by PacketProfile ordinal that gives eleven profiles the numbers 1 to 11,
 * so code can branch on a small int per profile. Any ordinal not assigned below reads 0.
 */
package com.calrovia.ble.packet.codec;

import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * Ordinal lookup table for switches over {@link PacketProfile}.
 */
public class PacketProfileSwitchMap {
    public static final int[] $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile;

    static {
        // Calling values() first makes sure the enum class is initialized before its ordinals are
        // read.
        PacketProfile.values();
        // The table has 120 slots, so PacketProfile ordinals must stay below 120. A larger ordinal
        // throws ArrayIndexOutOfBoundsException, which the catches below do not handle.
        $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile = new int[120];
        try {
            // Each entry sits in its own try block. A constant missing at run time raises
            // NoSuchFieldError, which leaves its slot at 0 without stopping the others.
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_80.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_82.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_83.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_8B.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_8C.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_C7.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_C9.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_CA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.PEDOMETER_DATA_CE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.WEIGHT_DATA_C3.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calrovia$ble$bean$constant$PacketProfile[PacketProfile.WEIGHT_DATA_CC.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
