/*
 * Pairs an encouragement type with an integer value, both changeable after construction and shown
 * by toString; no checks are made, so type may be null and value may be any int.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.data.tracker.setting.ATEncourageType;

public class ATTargetItem {
    private ATEncourageType type;
    private int value;

    /**
     * Stores both arguments as given; a null type prints as null in toString.
     */
    public ATTargetItem(ATEncourageType type, int value) {
        this.type = type;
        this.value = value;
    }

    public ATEncourageType getType() {
        return type;
    }

    public void setType(ATEncourageType type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return new StringBuilder("ATTargetItem{")
                .append("type=")
                .append(type)
                .append(", value=")
                .append(value)
                .append('}')
                .toString();
    }
}
