/*
 * Holds one week's summary as public fields on a BaseEntry subclass: totals for steps, activity,
 * distance, calories and training, plus resting heart as text and an average weight.
 */
package com.hb.devices.po.weeklyreport;

import com.hb.devices.po.BaseEntry;

public class HbWeeklyReport  extends BaseEntry{
    public long date;
    public boolean hasSleep;
    public int totalSteps;
    public int totalActiveHours;
    public int totalDistance;
    public int totalCalories;
    public int totalTrainingCount;
    public int totalTrainingDuration;
    public int totalTrainMins;
    public int totalTrainingCalories;
    public String restingHeart;
    public int avgWeight;
}
