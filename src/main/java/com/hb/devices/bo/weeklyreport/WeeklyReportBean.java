/*
 * Carries one period's activity, sleep and weight figures for a weekly report and moves them
 * across Android Parcels. writeToParcel, readFromParcel and the Parcel constructor share one fixed
 * field order, which differs from the declaration order. The CREATOR lets WeeklyReportTotalBean
 * rebuild lists of these entries.
 */
package com.hb.devices.bo.weeklyreport;

import android.os.Parcel;
import android.os.Parcelable;

public class WeeklyReportBean implements Parcelable {

    //时间
    public long date;
    //总步数
    public int totalSteps;

    //静息心率
    public String restingHeart;
    //总热量
    public int totalCalories;
    //总距离
    public int totalDistance;
    //活动小时数
    public int totalActiveHours;

    public int totalTrainMins;//分钟数
    public int totalTrainingCount;//运动次数
    public int totalTrainingDuration;//总时长


    //有无睡眠
    public boolean hasSleep;

    //是否达到目标
    public boolean hasAchieveTarget;

    public int avgWeight;

    /**
     * Refills an existing instance; reads must match writeToParcel's order exactly, since a Parcel
     * carries no field names and one shifted read misplaces every later value.
     */
    public void readFromParcel(Parcel in) {
        date = in.readLong();
        totalSteps = in.readInt();
        totalActiveHours = in.readInt();
        totalTrainMins = in.readInt();
        totalTrainingCount = in.readInt();
        totalTrainingDuration = in.readInt();
        totalCalories = in.readInt();
        totalDistance = in.readInt();
        restingHeart = in.readString();
        hasSleep = in.readByte() != 0;
        avgWeight = in.readInt();
        hasAchieveTarget = in.readByte() != 0;

    }


    /**
     * Writes long date, seven ints, the restingHeart string, the hasSleep byte, the avgWeight int
     * and then the hasAchieveTarget byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeInt(totalSteps);
        dest.writeInt(totalActiveHours);
        dest.writeInt(totalTrainMins);
        dest.writeInt(totalTrainingCount);
        dest.writeInt(totalTrainingDuration);
        dest.writeInt(totalCalories);
        dest.writeInt(totalDistance);
        dest.writeString(restingHeart);
        // Booleans travel as one byte, 1 for true and 0 for false, and readers treat any non-zero
        // byte as true.
        dest.writeByte(hasSleep ? (byte) 1 : (byte) 0);
        dest.writeInt(avgWeight);
        dest.writeByte(hasAchieveTarget ? (byte) 1 : (byte) 0);
    }

    public WeeklyReportBean() {
    }


    /**
     * Mirrors readFromParcel step for step, so any change to the write order must be made in both
     * places.
     */
    public WeeklyReportBean(Parcel in) {
        date = in.readLong();
        totalSteps = in.readInt();
        totalActiveHours = in.readInt();
        totalTrainMins = in.readInt();
        totalTrainingCount = in.readInt();
        totalTrainingDuration = in.readInt();
        totalCalories = in.readInt();
        totalDistance = in.readInt();
        restingHeart = in.readString();
        hasSleep = in.readByte() != 0;
        avgWeight = in.readInt();
        hasAchieveTarget = in.readByte() != 0;

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeeklyReportBean> CREATOR = new Creator<WeeklyReportBean>() {
        @Override
        public WeeklyReportBean createFromParcel(Parcel in) {
            return new WeeklyReportBean(in);
        }

        @Override
        public WeeklyReportBean[] newArray(int size) {
            return new WeeklyReportBean[size];
        }
    };
}
