/*
 * Holds one step record as plain fields with getters and setters. It does no parsing or range
 * checks of its own, so each value is whatever the caller last set. Numbers that were never set
 * stay 0, and measureTime stays null.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * One step record of a step summary: totals up to its time stamp and the device state then.
 */
public class ATStepItem {
    private int cmd;
    private long utc;
    /**
     * This is kept apart from utc. Neither setter updates the other, so the two agree only if the
     * caller sets both from the same instant.
     */
    private String measureTime;
    private int step;
    private float calories;
    private int exerciseTime;
    private float exerciseAmount;
    private int distance;
    private int status;
    private float batteryVoltage;
    private int restingHeartRate;

    public int getCmd() {
        return cmd;
    }

    /**
     * No setter in this class checks or converts its argument. A negative step or distance, for
     * example, is stored as given.
     */
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public float getExerciseAmount() {
        return exerciseAmount;
    }

    public void setExerciseAmount(float exerciseAmount) {
        this.exerciseAmount = exerciseAmount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public int getRestingHeartRate() {
        return restingHeartRate;
    }

    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    @Override
    public String toString() {
        // Every field is listed by hand. A field added to the class appears in this string only if
        // it is also added here.
        return "ATStepItem{" + "cmd=" + cmd + ", utc=" + utc + ", measureTime=" + measureTime + ", step=" + step + ", calories=" + calories + ", exerciseTime=" + exerciseTime + ", exerciseAmount=" + exerciseAmount + ", distance=" + distance + ", status=" + status + ", batteryVoltage=" + batteryVoltage + ", restingHeartRate=" + restingHeartRate + '}';
    }
}
