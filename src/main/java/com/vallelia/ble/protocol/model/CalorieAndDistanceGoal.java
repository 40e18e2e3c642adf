/*
 * Holds calorie and distance goal values; unlike most models here it is not Serializable.
 */
package com.vallelia.ble.protocol.model;

public class CalorieAndDistanceGoal {
    public int calorie;
    public int distance;

    @Override
    public String toString() {
        return "CalorieAndDistanceGoal{" +
                "calorie=" + calorie +
                ", distance=" + distance +
                '}';
    }
}
