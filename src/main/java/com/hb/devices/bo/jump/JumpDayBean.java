/*
 * Holds jump totals for circle count, training count, calories and durations.
 */
package com.hb.devices.bo.jump;

public class JumpDayBean {

    public int totalCircleCount;

    public int totalTrainCount;

    public int totalCalories;

    public int durations;


}
