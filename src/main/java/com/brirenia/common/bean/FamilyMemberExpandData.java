/*
 * Parcelable pair of an average step count and the time those steps were last updated, written as
 * an int followed by a long. toString emits both values as a JSON-style object.
 */
package com.brirenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyMemberExpandData implements Parcelable {

    public int avgSteps;
    public long updateStepsTime;


    public FamilyMemberExpandData(Parcel in) {
        avgSteps = in.readInt();
        updateStepsTime = in.readLong();
    }


    public FamilyMemberExpandData() {

    }

    /**
     * Reads in the same int-then-long order as writeToParcel; swapping the two reads would misread
     * the bytes.
     */
    public void readFromParcel(Parcel in) {
        avgSteps = in.readInt();
        updateStepsTime = in.readLong();
    }

    public static final Creator<FamilyMemberExpandData> CREATOR = new Creator<FamilyMemberExpandData>() {
        @Override
        public FamilyMemberExpandData createFromParcel(Parcel in) {
            return new FamilyMemberExpandData(in);
        }

        @Override
        public FamilyMemberExpandData[] newArray(int size) {
            return new FamilyMemberExpandData[size];
        }
    };

    @Override
    public String toString() {
        // The initial capacity of 128 covers typical output, e.g. avgSteps 8000 and
        // updateStepsTime 1000 give a 40-character string.
        StringBuilder builder = new StringBuilder(128);
        builder.append('{');

        builder.append("\"avgSteps\":");
        builder.append(avgSteps);

        builder.append(",\"updateStepsTime\":");
        builder.append(updateStepsTime);

        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avgSteps);
        dest.writeLong(this.updateStepsTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
