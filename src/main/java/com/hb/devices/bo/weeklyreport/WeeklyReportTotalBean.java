/*
 * Carries a week's summed and averaged activity figures, differences against the previous week and
 * the per-period WeeklyReportBean entries, and moves them across Android Parcels. writeToParcel
 * fixes the order of the scalar values and then writes the nested list. readFromParcel and the
 * Parcel constructor read that same order, and the nested entries are rebuilt through
 * WeeklyReportBean.CREATOR, so the layouts of both classes must stay in step.
 */
package com.hb.devices.bo.weeklyreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeeklyReportTotalBean implements Parcelable {

    public int totalTrainingCountWeekly;//运动次数
    public int totalTrainingDuration;//总时长
    public int totalTrainingDurationWeekly;
    public int totalTrainingCalorieWeekly;

    /**
     * Averages are floats, while the matching per-entry figures in WeeklyReportBean are ints or,
     * for resting heart rate, a String.
     */
    public float avgStep;
    public float avgDistance;
    public float avgCalorie;
    public float avgTrainMins;
    public float avgActiveHours;
    public float avgRestingHeart;


    public int achieveTargetDays;
    public int hasSleepDays;

    //===周对比的结果
    public float diffSteps2LastWeek;
    public float diffTrainMins2LastWeek;
    public float diffActiveHours2LastWeek;
    public float diffDistance2LastWeek;
    public float diffCalorie2LastWeek;
    public int diffTrainingCount2LastWeek;
    public int diffTrainingDuration2LastWeek;
    public int diffTrainingCalorie2LastWeek;
    public float diffRestingHeart2LastWeek;
    public int diffAchieveTargetDays2LastWeek;
    public int diffHasSleepDays2LastWeek;
    public double diffWeight2LastWeek;

    //上周体重
    public double lastWeekWeight;

    /**
     * Written after every scalar value, and WeeklyReportBean.CREATOR turns each entry back into an
     * object on read.
     */
    public List<WeeklyReportBean> weeklyReportBeanList;


    /**
     * Refills an existing instance in writeToParcel's order: four ints, six floats, two ints, five
     * floats, three ints, a float, two ints, two doubles, then the list.
     */
    public void readFromParcel(Parcel in) {
        totalTrainingCountWeekly = in.readInt();
        totalTrainingDuration = in.readInt();
        totalTrainingDurationWeekly = in.readInt();
        totalTrainingCalorieWeekly = in.readInt();
        avgStep = in.readFloat();
        avgDistance = in.readFloat();
        avgCalorie = in.readFloat();
        avgTrainMins = in.readFloat();
        avgActiveHours = in.readFloat();
        avgRestingHeart = in.readFloat();
        achieveTargetDays = in.readInt();
        hasSleepDays = in.readInt();

        diffSteps2LastWeek = in.readFloat();
        diffTrainMins2LastWeek = in.readFloat();
        diffActiveHours2LastWeek = in.readFloat();
        diffDistance2LastWeek = in.readFloat();
        diffCalorie2LastWeek = in.readFloat();

        diffTrainingCount2LastWeek = in.readInt();
        diffTrainingDuration2LastWeek = in.readInt();
        diffTrainingCalorie2LastWeek = in.readInt();
        diffRestingHeart2LastWeek = in.readFloat();
        diffAchieveTargetDays2LastWeek = in.readInt();
        diffHasSleepDays2LastWeek = in.readInt();
        diffWeight2LastWeek = in.readDouble();
        lastWeekWeight = in.readDouble();

        // Creates a fresh ArrayList that replaces any list already held; a null list written by
        // writeTypedList comes back as null.
        weeklyReportBeanList = in.createTypedArrayList(WeeklyReportBean.CREATOR);

    }


    /**
     * Inserting, removing or retyping one value here shifts every later read, so readFromParcel
     * and the Parcel constructor must change with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalTrainingCountWeekly);
        dest.writeInt(totalTrainingDuration);
        dest.writeInt(totalTrainingDurationWeekly);
        dest.writeInt(totalTrainingCalorieWeekly);


        dest.writeFloat(avgStep);
        dest.writeFloat(avgDistance);
        dest.writeFloat(avgCalorie);
        dest.writeFloat(avgTrainMins);
        dest.writeFloat(avgActiveHours);
        dest.writeFloat(avgRestingHeart);
        dest.writeInt(achieveTargetDays);
        dest.writeInt(hasSleepDays);

        dest.writeFloat(diffSteps2LastWeek);
        dest.writeFloat(diffTrainMins2LastWeek);
        dest.writeFloat(diffActiveHours2LastWeek);
        dest.writeFloat(diffDistance2LastWeek);
        dest.writeFloat(diffCalorie2LastWeek);

        dest.writeInt(diffTrainingCount2LastWeek);
        dest.writeInt(diffTrainingDuration2LastWeek);
        dest.writeInt(diffTrainingCalorie2LastWeek);
        dest.writeFloat(diffRestingHeart2LastWeek);
        dest.writeInt(diffAchieveTargetDays2LastWeek);
        dest.writeInt(diffHasSleepDays2LastWeek);
        dest.writeDouble(diffWeight2LastWeek);
        dest.writeDouble(lastWeekWeight);

        // writeTypedList records the list size, then each entry through
        // WeeklyReportBean.writeToParcel.
        dest.writeTypedList(weeklyReportBeanList);

    }

    public WeeklyReportTotalBean() {
    }


    /**
     * Used by CREATOR; repeats readFromParcel field for field, so both must be edited together.
     */
    public WeeklyReportTotalBean(Parcel in) {

        totalTrainingCountWeekly = in.readInt();
        totalTrainingDuration = in.readInt();
        totalTrainingDurationWeekly = in.readInt();
        totalTrainingCalorieWeekly = in.readInt();
        avgStep = in.readFloat();
        avgDistance = in.readFloat();
        avgCalorie = in.readFloat();
        avgTrainMins = in.readFloat();
        avgActiveHours = in.readFloat();
        avgRestingHeart = in.readFloat();
        achieveTargetDays = in.readInt();
        hasSleepDays = in.readInt();
        diffSteps2LastWeek = in.readFloat();
        diffTrainMins2LastWeek = in.readFloat();
        diffActiveHours2LastWeek = in.readFloat();
        diffDistance2LastWeek = in.readFloat();
        diffCalorie2LastWeek = in.readFloat();

        diffTrainingCount2LastWeek = in.readInt();
        diffTrainingDuration2LastWeek = in.readInt();
        diffTrainingCalorie2LastWeek = in.readInt();
        diffRestingHeart2LastWeek = in.readFloat();
        diffAchieveTargetDays2LastWeek = in.readInt();
        diffHasSleepDays2LastWeek = in.readInt();
        diffWeight2LastWeek = in.readDouble();
        lastWeekWeight = in.readDouble();

        weeklyReportBeanList = in.createTypedArrayList(WeeklyReportBean.CREATOR);

    }

    /**
     * Returns 0 since no file descriptors are written, including by the nested entries.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel readers and typed-list helpers rebuild this bean, and newArray supplies arrays
     * of the requested size.
     */
    public static final Creator<WeeklyReportTotalBean> CREATOR = new Creator<WeeklyReportTotalBean>() {
        @Override
        public WeeklyReportTotalBean createFromParcel(Parcel in) {
            return new WeeklyReportTotalBean(in);
        }

        @Override
        public WeeklyReportTotalBean[] newArray(int size) {
            return new WeeklyReportTotalBean[size];
        }
    };
}
