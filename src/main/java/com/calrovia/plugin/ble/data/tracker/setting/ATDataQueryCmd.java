package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Kinds of stored data the app can ask the device to upload; the device ends each upload with an ATUploadDoneNotify naming the kind.
 */
public enum ATDataQueryCmd {
    StepOfDay(1),
    StepOfHour(2),
    StepRecord(3),
    HeartRate(4),
    HeartRateRecord(5),
    HeartRateZone(6),
    SleepReport(7),
    ContinuousBloodOxygen(8),
    Exercise(9),
    ExerciseHeartRate(10),
    ExerciseCalories(11),
    ExerciseSpeed(12),
    ExerciseSpeedWithImperial(13),
    ExerciseStep(14),
    BuriedPointSummary(15);

    private final int value;

    ATDataQueryCmd(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATDataQueryCmd getDataType(int value) {
        for (ATDataQueryCmd item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
