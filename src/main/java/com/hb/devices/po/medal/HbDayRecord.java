/*
 * Daily totals record covering steps, calories, training minutes and duration, longest run
 * distance, training count and fitness score, with perfect and upload flags.
 */
package com.hb.devices.po.medal;

import com.hb.devices.po.BaseEntry;

public class HbDayRecord extends BaseEntry {

    public String date="";

    public int totalSteps;
    public int totalCalories;
    public int totalTrainMinutes;
    public int totalTrainingDuration;
    public int maxRunDistance;
    public int trainingCount;
    public double totalFitnessScore;

    public int isPerfect;
    public int isUpload;



    @Override
    public String toString() {
        // Produces a JSON-like string in which only date is quoted and the numbers go in bare;
        // totalFitnessScore prints as a double such as 12.5, and an unassigned id prints as null
        // because it is a boxed Long.
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"date\":\"");
        builder.append(date).append('"').append(",\"totalSteps\":");
        builder.append(totalSteps).append(",\"totalCalories\":").append(totalCalories);
        builder.append(",\"totalTrainMinutes\":").append(totalTrainMinutes);
        builder.append(",\"totalTrainingDuration\":").append(totalTrainingDuration);
        builder.append(",\"maxRunDistance\":").append(maxRunDistance).append(",\"totalFitnessScore\":");
        builder.append(totalFitnessScore);
        builder.append(",\"trainingCount\":").append(trainingCount);
        builder.append(",\"isPerfect\":").append(isPerfect);
        builder.append(",\"isUpload\":").append(isUpload);
        builder.append(",\"id\":").append(id);
        builder.append('}');
        return builder.toString();
    }
}
