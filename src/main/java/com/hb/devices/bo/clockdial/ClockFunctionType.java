/*
 * Enumerates the dial function slots, each tied to an int code from 0 to 6, with a lookup from
 * code back to constant.
 */
package com.hb.devices.bo.clockdial;

public enum  ClockFunctionType {
    dayAndWeek(0),
    mouth(1),
    energy(2),
    heartValue(3),
    execMin(4),
    activeHour(5),
    step(6)
    ;

    private int value;

    ClockFunctionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 默认 dayAndWeek
     */
    public static ClockFunctionType getType(int value) {
        // Checks the codes in declaration order. Any code with no match, such as 7 or -1, falls
        // through to dayAndWeek, the same result as code 0.
        if (value == dayAndWeek.value) {
            return dayAndWeek;
        } else if (value == mouth.value) {
            return mouth;
        } else if (value == energy.value) {
            return energy;
        } else if (value == heartValue.value) {
            return heartValue;
        } else if (value == execMin.value) {
            return execMin;
        } else if (value == activeHour.value) {
            return activeHour;
        } else if (value == step.value) {
            return step;
        }
        return dayAndWeek;
    }
}
