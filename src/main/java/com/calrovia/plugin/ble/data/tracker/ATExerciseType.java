/*
 * Maps the exercise type number that the device puts in its exercise frames to a named constant,
 * and back again through getValue.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * Exercise types as the device numbers them in its exercise frames.
 */
public enum ATExerciseType {
    Unknown(0x00),
    Walking(0x01),
    Running(0x02),
    Cycling(0x03),
    Swimming(0x04),
    Yoga(0x05),
    BodyBuilding(0x06),
    Basketball(0x07),
    Football(0x08),
    Pingpong(0x09),
    Badminton(0x0A),
    Elliptical(0x0B),
    Boating(0x0C),
    IndoorRunning(0x0D),
    IndoorCycling(0x0E),
    SpinningBike(0x0F),
    NewRunning(0x10);

    private final int value;

    ATExerciseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the constants in declaration order. A number with no match, such as 0x11 or 0xFF,
     * returns Unknown rather than null, so callers always get a constant.
     */
    public static ATExerciseType getExerciseType(int value) {
        for (ATExerciseType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Unknown;
    }
}
