package com.calrovia.ble.bean.constant;

/**
 * Weight unit shown by a scale; the value is the scale's unit code (the low two bits of a
 * measurement's attributes).
 */
public enum UnitType {
    UNIT_KG(0),
    UNIT_LB(1),
    UNIT_ST(2),
    UNIT_JIN(3);

    private final int value;

    UnitType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
