/*
 * Names the daily goal kinds by values 1 to 4. getEncourageType returns null for any other value,
 * so callers must check the result.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Kinds of daily goal.
 */
public enum ATEncourageType {
    Step(1),
    Calories(2),
    Distance(3),
    ExerciseTime(4);

    private final int value;

    ATEncourageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATEncourageType getEncourageType(int value) {
        for (ATEncourageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
